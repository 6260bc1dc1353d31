/*
 * Removes one paragraph, picked by index, from a text object's TextDefinition as a
 * ChangeTextObjectCommand, whose base holds the target object and the aggregate flag. The factory
 * validates the index right after construction, and execute validates it again before removing, so
 * a stale index fails with InvalidArgumentException instead of reaching removeParagraph. If the
 * removed paragraph held fields, the definition store cache is then refreshed.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;

import org.apache.log4j.Logger;

/**
 * Deletes a paragraph from the text of a text object
 * @see TextDefinition
 * @see TextObject
 */

public class DeleteParagraphCommand extends ChangeTextObjectCommand
{
    /**
    * Command name
    */
    private static String commandName = "DeleteParagraphCommand";

    /**
    * Logger
    */
    private static Logger logger = Logger.getLogger(
            ReportCommand.class.getName() + "." + commandName);

    /**
     * Index of the paragraph to remove. The constructor does not check it; only
     * Validator.validateParagraphIndex does, through validate.
     */
    private int paragraphIndex;

    private DeleteParagraphCommand(ReportDocument doc, TextObject obj,
                                                                   int index, boolean aggregate)
    {
        super(doc, commandName, obj, aggregate);
        paragraphIndex = index;
    }

    /**
    * Factory method.
    * @see ChangeTextObjectCommand
    * @see DeleteParagraphCommand
    */
    public static AggregatableChangeObjectCommand create(ReportDocument doc,
                                                                                                        TextObject obj,
                                                                                                        int paragraphIndex,
                                                                                                        boolean aggregate)
    throws
        CrystalException
    {
        if (logger.isEnabledFor(logLevel))
        {
            Object[] args = {"textObj=" + obj, "index=" + paragraphIndex};
            CommandLogHelper.logFactory(logger, logLevel, commandName,
                        null, true, doc, args);
        }

        // paragraphIndex is not checked here. A bad index is rejected by the validate call below,
        // once the command exists.
        if (doc == null || obj == null)
        {
            throw new InvalidArgumentException();
        }

        DeleteParagraphCommand cmd =
                new DeleteParagraphCommand(doc, obj, paragraphIndex,
                                                                   aggregate);
        cmd.validate();

        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logFactory(logger, logLevel, commandName,
                         cmd, false, doc, null);
        }

        return cmd;
    }

    /**
     * Checks that the paragraph exists
     *
     * @exception InvalidArgumentException the paragraph does not exist.
     */
    @Override
    public void validate() throws InvalidArgumentException
    {
        // Base checks run first, and then the index is checked against the target text object's
        // paragraphs.
        super.validate();
        Validator.validateParagraphIndex(paragraphIndex, (TextObject)getTargetObject());
    }

    /**
     * Deletes a paragraph
     */
    @Override
    protected void execute() throws CrystalException
    {
        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logExecute(logger, logLevel, commandName,
                         this, true, getDocument());
        }

        // Validate
        validate();

        // Get the text definition from the object.
        TextObject txtObj = (TextObject)getTargetObject();
        TextDefinition td = txtObj.getTextDefinition();

        // hasFields must be read before removeParagraph, because afterwards the index points at
        // another paragraph or at none. For example, removing index 1 of three paragraphs leaves
        // the old third paragraph at index 1.
        boolean rebuild = td.getParagraph(paragraphIndex).hasFields();
        td.removeParagraph(paragraphIndex);

        // The store cache is refreshed only when the removed paragraph held fields. Removing plain
        // text leaves the cache untouched.
        if (rebuild)
        {
            getDefinitionStore().refreshCache();
        }

        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logExecute(logger, logLevel, commandName,
                         this, false, getDocument());
        }
    }
}
