/*
 * Base for undoable edits of a text object's text, with checks of character ranges and paragraph
 * indexes that subclasses run before they edit.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.ChangeType;
import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;
import com.jalrolor.reports.reportdefinition.changeDataInformation.ChangeObjectData;

/**
 * A change of a text object's text: the text is copied before the change and put back by undo.
 */
public abstract class ChangeTextObjectCommand extends AggregatableChangeObjectCommand
{
    /**
     * Holds no state, so one instance serves every command.
     */
    static final SelectionValidator selectionValidator = new SelectionValidator();

    private TextDefinition originalText;

    protected ChangeTextObjectCommand(ReportDocument document, String commandName, TextObject textObject,
            boolean aggregate)
    {
        super(document, commandName, textObject, aggregate);
    }

    @Override
    void captureOriginalState() throws CrystalException
    {
        // Copied so that later edits of the live text do not reach the saved state.
        originalText = ((TextObject) getObject()).getTextDefinition().copy();
    }

    @Override
    protected void undo() throws CrystalException
    {
        TextObject textObject = (TextObject) getObject();
        // Hands the object a fresh copy, so the saved text stays untouched and an undo after a
        // redo still finds it.
        textObject.setTextDefinition(originalText.copy());
        // Listeners are told with objectChanged, the same event other object edits send.
        getDocument().notifyAllListeners(ChangeType.objectChanged, new ChangeObjectData(textObject));
    }

    /**
     * Checks a character range: it starts at 0 or later and does not end before it starts.
     */
    static class SelectionValidator
    {
        void validate(int start, int end) throws InvalidArgumentException
        {
            // An empty range passes: (3, 3) is accepted, while (5, 2) and (-1, 4) are not.
            if (start < 0 || start > end)
            {
                throw new InvalidArgumentException();
            }
        }
    }

    static class Validator
    {
        static void validateParagraphIndex(int index, TextObject textObject) throws InvalidArgumentException
        {
            // Valid indexes run from 0 to the paragraph count minus one, so with 3 paragraphs the
            // index 3 fails.
            if (index < 0 || index >= textObject.getTextDefinition().getParagraphCount())
            {
                throw new InvalidArgumentException();
            }
        }
    }
}
