/*
 * Base for commands on one field element inside a text object. The text object is the command's
 * target, so validation checks it, and the element is kept beside it.
 */
package com.jalrolor.reports.reportdefinition;

/**
 * A change of a field embedded in a text object's text.
 */
public abstract class ChangeEmbeddedFieldCommand extends ChangeObjectCommand
{
    private final FieldElement fieldElement;
    /**
     * Fixed at construction and returned as is by isReversible.
     */
    private final boolean reversible;

    protected ChangeEmbeddedFieldCommand(ReportDocument document, String commandName, TextObject textObject,
            FieldElement fieldElement, boolean reversible)
    {
        super(document, commandName, textObject);
        this.fieldElement = fieldElement;
        this.reversible = reversible;
    }

    /**
     * The embedded field being changed.
     */
    FieldElement getFieldElement()
    {
        return fieldElement;
    }

    @Override
    public boolean isReversible()
    {
        return reversible;
    }
}
