/*
 * Keeps formatted text as paragraphs of elements, and supports copying it, saving and loading it
 * through archives, and formatting a range of characters. getText and applyFontColour walk the
 * paragraphs in the same order and both count a paragraph break as one position, so a range
 * computed on getText's string lines up with the elements. Formats are shared by reference: copy
 * and split give the new element the same FontColourProperties object. load needs the
 * DefinitionStore whose catalog holds every embedded field and whose font manager rebuilds the
 * fonts.
 */
package com.jalrolor.reports.reportdefinition;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.IInputArchive;
import com.dranetor.reports.common.archive.IOutputArchive;
import com.jalrolor.reports.common.FontDesc;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * The text of a text object: paragraphs of elements, each a run of characters or an embedded
 * field, with its own font, colour and character spacing. Character positions run through the
 * whole text as getText() shows it, a paragraph break counting one; an embedded field is not split.
 */
public class TextDefinition
{
    /**
     * Empty by default, so getText then returns an empty string.
     */
    private final List<Paragraph> paragraphs = new ArrayList<Paragraph>();

    public int getParagraphCount()
    {
        return paragraphs.size();
    }

    public Paragraph getParagraph(int index)
    {
        return paragraphs.get(index);
    }

    public void addParagraph(Paragraph paragraph)
    {
        paragraphs.add(paragraph);
    }

    /**
     * index must be a valid paragraph index; nothing else is adjusted.
     */
    void removeParagraph(int index)
    {
        paragraphs.remove(index);
    }

    /**
     * The paragraphs' texts joined by line breaks, fields written as their names in braces.
     */
    public String getText()
    {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < paragraphs.size(); i++)
        {
            // No break goes before the first paragraph or after the last. Example: paragraphs ab
            // and c give a, b, one line break and c.
            text.append(i == 0 ? "" : "\n").append(paragraphs.get(i).getText());
        }
        return text.toString();
    }

    TextDefinition copy()
    {
        TextDefinition copy = new TextDefinition();
        // Each paragraph and element is new, but an element's format object is shared with the
        // original. Changing that object changes both texts, while replacing an element's format
        // affects only one.
        for (Paragraph paragraph : paragraphs)
        {
            Paragraph p = new Paragraph();
            for (Element element : paragraph.elements)
            {
                p.add(element.copy());
            }
            copy.addParagraph(p);
        }
        return copy;
    }

    /**
     * Writes each element: whether it is a field, its text or field ID, spacing and format.
     */
    void save(IOutputArchive archive) throws ArchiveException
    {
        // Counts come first: the paragraph count, then each paragraph's element count, then for
        // each element the field flag, its string, spacing and the format block.
        archive.storeInt(paragraphs.size());
        for (Paragraph paragraph : paragraphs)
        {
            archive.storeInt(paragraph.elements.size());
            for (Element element : paragraph.elements)
            {
                boolean field = element instanceof FieldElement;
                archive.storeBoolean(field);
                // A field is stored by its ID's string form; load turns that string back into a
                // FieldID to look the field up in the catalog.
                archive.storeString(field ? ((FieldElement) element).getFieldDefinition().getFieldID().toString()
                        : element.getText());
                archive.storeInt(element.spacing);
                archive.storeBoolean(element.format != null);
                if (element.format != null)
                {
                    FontDesc font = element.format.getFont().toFontDesc();
                    archive.storeString(font.faceName);
                    archive.storeInt(font.pitchAndFamily);
                    archive.storeInt(font.size);
                    archive.storeInt(font.styleFlags);
                    archive.storeInt(font.weight);
                    Color colour = element.format.getColour();
                    archive.storeBoolean(colour != null);
                    // The int is written even without a colour, as 0, so the reader can always
                    // read a flag and then an int; getRGB includes alpha.
                    archive.storeInt(colour == null ? 0 : colour.getRGB());
                }
            }
        }
    }

    /**
     * Reads what save wrote; fields are looked up in the store's catalog, fonts made by its font
     * manager.
     */
    static TextDefinition load(IInputArchive archive, DefinitionStore store) throws ArchiveException
    {
        TextDefinition text = new TextDefinition();
        // Reads values in exactly the order save wrote them, so any change on one side needs the
        // same change on the other.
        for (int i = archive.loadInt(); i > 0; i--)
        {
            Paragraph paragraph = new Paragraph();
            for (int j = archive.loadInt(); j > 0; j--)
            {
                // The flag decides whether the next string is a field ID to look up or plain text.
                Element element = archive.loadBoolean()
                        ? new FieldElement(store.getCatalog().findField(new FieldID(archive.loadString())))
                        : new TextElement(archive.loadString());
                element.spacing = archive.loadInt();
                if (archive.loadBoolean())
                {
                    FontDesc font = new FontDesc();
                    font.faceName = archive.loadString();
                    font.pitchAndFamily = archive.loadInt();
                    font.size = archive.loadInt();
                    font.styleFlags = archive.loadInt();
                    font.weight = archive.loadInt();
                    boolean hasColour = archive.loadBoolean();
                    // Read whether or not a colour was saved, to stay in step with save; new
                    // Color(rgb, true) keeps the saved alpha.
                    int rgb = archive.loadInt();
                    element.format = new FontColourProperties(store.getFontManager(),
                            store.getFontManager().getFont(font), hasColour ? new Color(rgb, true) : null);
                }
                paragraph.add(element);
            }
            text.addParagraph(paragraph);
        }
        return text;
    }

    /**
     * Gives the characters from start up to (not including) end the font, colour and spacing;
     * text runs are split at the range's ends.
     */
    void applyFontColour(FontColourProperties format, int spacing, int start, int end)
    {
        // position is the offset of the current element's first character in getText's string. It
        // grows by each element's length, and by one after each paragraph for the break.
        int position = 0;
        for (Paragraph paragraph : paragraphs)
        {
            List<Element> elements = paragraph.elements;
            for (int i = 0; i < elements.size(); i++)
            {
                Element element = elements.get(i);
                int length = element.getText().length();
                // A text run that starts before start and reaches past it is split at start. The
                // head keeps its old format, and the tail, inserted next, is handled on the
                // following pass at position start. Example: paragraphs Hello and World with start
                // 3 and end 8. Hello splits into Hel and lo, and lo is formatted. The break moves
                // position from 5 to 6. World splits into Wo and rld at position 8; Wo is
                // formatted and rld is left as it was.
                if (element instanceof TextElement && position < start && start < position + length)
                {
                    elements.add(i + 1, ((TextElement) element).split(start - position));
                    length = start - position;
                }
                else if (position >= start && position < end)
                {
                    // A run that reaches past end is cut at end, so only its head takes the new
                    // format.
                    if (element instanceof TextElement && end < position + length)
                    {
                        elements.add(i + 1, ((TextElement) element).split(end - position));
                        length = end - position;
                    }
                    element.format = format;
                    element.spacing = spacing;
                }
                position += length;
            }
            // Counts the paragraph break, matching the newline that getText puts between
            // paragraphs.
            position++;
        }
    }

    /**
     * A line of the text.
     */
    public static class Paragraph
    {
        private final List<Element> elements = new ArrayList<Element>();

        public void add(Element element)
        {
            elements.add(element);
        }

        public int getElementCount()
        {
            return elements.size();
        }

        public Element getElement(int index)
        {
            return elements.get(index);
        }

        /**
         * True when any element is an embedded field; an empty paragraph has none.
         */
        public boolean hasFields()
        {
            for (Element element : elements)
            {
                if (element instanceof FieldElement)
                {
                    return true;
                }
            }
            return false;
        }

        public String getText()
        {
            StringBuilder text = new StringBuilder();
            for (Element element : elements)
            {
                text.append(element.getText());
            }
            return text.toString();
        }
    }

    /**
     * A part of a paragraph with its format; a null format is the object's default.
     */
    public abstract static class Element
    {
        /**
         * A null format means the object's default; spacing starts at 0.
         */
        FontColourProperties format;
        int spacing;

        public FontColourProperties getFormat()
        {
            return format;
        }

        public abstract String getText();

        abstract Element copy();

        /**
         * Copies the format by reference and the spacing by value, and returns the given copy so
         * callers can use it in one expression.
         */
        Element copyFormatTo(Element copy)
        {
            copy.format = format;
            copy.spacing = spacing;
            return copy;
        }
    }

    /**
     * A run of plain characters.
     */
    public static class TextElement extends Element
    {
        private String text;

        public TextElement(String text)
        {
            this.text = text;
        }

        @Override
        public String getText()
        {
            return text;
        }

        @Override
        Element copy()
        {
            return copyFormatTo(new TextElement(text));
        }

        /**
         * Keeps the characters before offset and returns the rest as a run of the same format.
         */
        TextElement split(int offset)
        {
            // offset must lie between 0 and the text's length, or substring throws. Offset 0
            // leaves this run empty, and an offset at the end returns an empty tail.
            TextElement tail = (TextElement) copyFormatTo(new TextElement(text.substring(offset)));
            text = text.substring(0, offset);
            return tail;
        }
    }
}
