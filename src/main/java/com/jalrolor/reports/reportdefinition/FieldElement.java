/*
 * A text element holding a field; its text is the field's braced long name, or an empty string
 * when no field is set.
 */
package com.jalrolor.reports.reportdefinition;

/**
 * A field embedded in the text of a text object;.
 */
public class FieldElement extends TextDefinition.Element
{
    private FieldDefinition fieldDefinition;

    public FieldElement(FieldDefinition fieldDefinition)
    {
        this.fieldDefinition = fieldDefinition;
    }

    public FieldDefinition getFieldDefinition()
    {
        return fieldDefinition;
    }

    void setFieldDefinition(FieldDefinition fieldDefinition)
    {
        this.fieldDefinition = fieldDefinition;
    }

    @Override
    public String getText()
    {
        return fieldDefinition == null ? "" : fieldDefinition.getText(false);
    }

    @Override
    TextDefinition.Element copy()
    {
        // The copy shares the same field definition and carries this element's format.
        return copyFormatTo(new FieldElement(fieldDefinition));
    }
}
