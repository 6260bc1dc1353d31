/*
 * Adds text, duplicate suppression, blank-line suppression for embedded fields and a line limit to
 * a report object, and saves and loads them after the base object's values. The text lives in a
 * TextDefinition. setText replaces that definition with plain runs, while applySelectionFontColour
 * formats a range of the existing one in place.
 */
package com.jalrolor.reports.reportdefinition;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.IInputArchive;
import com.dranetor.reports.common.archive.IOutputArchive;

/**
 * A text object: formatted paragraphs that may embed fields.
 */
public class TextObject extends ReportObject
{
    private TextDefinition textDefinition = new TextDefinition();
    private boolean suppressIfDuplicate;
    private boolean suppressEmbeddedFieldBlankLines;
    private int maxLineCount;

    /**
     * Returns the live definition, not a copy, so changes made through it change this object.
     */
    public TextDefinition getTextDefinition()
    {
        return textDefinition;
    }

    void setTextDefinition(TextDefinition textDefinition)
    {
        this.textDefinition = textDefinition;
    }

    public String getText()
    {
        return textDefinition.getText();
    }

    /**
     * Replaces the text by plain paragraphs, one per line of the given text.
     */
    public void setText(String text)
    {
        TextDefinition definition = new TextDefinition();
        // The limit -1 keeps trailing empty lines, so "a" followed by a line break gives two
        // paragraphs and getText returns the same string. An empty string gives one empty
        // paragraph. All earlier fields and formats are dropped.
        for (String line : text.split("\n", -1))
        {
            TextDefinition.Paragraph paragraph = new TextDefinition.Paragraph();
            paragraph.add(new TextDefinition.TextElement(line));
            definition.addParagraph(paragraph);
        }
        textDefinition = definition;
    }

    void applySelectionFontColour(FontColourProperties format, int characterSpacing, int start, int end)
    {
        // start and end are positions in getText's string, with each paragraph break counted as
        // one.
        textDefinition.applyFontColour(format, characterSpacing, start, end);
    }

    public boolean isSuppressIfDuplicate()
    {
        return suppressIfDuplicate;
    }

    void setSuppressIfDuplicate(boolean suppressIfDuplicate)
    {
        this.suppressIfDuplicate = suppressIfDuplicate;
    }

    public boolean isSuppressEmbeddedFieldBlankLines()
    {
        return suppressEmbeddedFieldBlankLines;
    }

    void setSuppressEmbeddedFieldBlankLines(boolean suppressEmbeddedFieldBlankLines)
    {
        this.suppressEmbeddedFieldBlankLines = suppressEmbeddedFieldBlankLines;
    }

    /**
     * 0 means no limit.
     */
    public int getMaxLineCount()
    {
        return maxLineCount;
    }

    void setMaxLineCount(int maxLineCount)
    {
        this.maxLineCount = maxLineCount;
    }

    @Override
    int getRecordTag()
    {
        return TEXT_OBJECT;
    }

    @Override
    void saveContent(IOutputArchive archive) throws ArchiveException
    {
        // Base values come first, then the three settings, then the text; load reads them in this
        // same order.
        super.saveContent(archive);
        archive.storeBoolean(suppressIfDuplicate);
        archive.storeBoolean(suppressEmbeddedFieldBlankLines);
        archive.storeInt(maxLineCount);
        textDefinition.save(archive);
    }

    @Override
    void load(IInputArchive archive, IReportObjectContainer container) throws ArchiveException
    {
        super.load(archive, container);
        suppressIfDuplicate = archive.loadBoolean();
        suppressEmbeddedFieldBlankLines = archive.loadBoolean();
        maxLineCount = archive.loadInt();
        // The container must be a Section for this cast. Its owner definition is used to look up
        // fields and fonts, so a section without one cannot load text that holds fields or
        // formats.
        textDefinition = TextDefinition.load(archive, ((Section) container).getOwnerDefinition());
    }
}
