/*
 * Describes a summary field by an operation name and the field it summarizes; its ID and long name
 * are built afresh from both on every call.
 */
package com.jalrolor.reports.reportdefinition;

/**
 * A summary of a field over the report, such as Sum or Maximum.
 */
public class SummaryFieldDefinition extends FieldDefinition
{
    private final String operation;
    private final FieldDefinition summarizedField;

    public SummaryFieldDefinition(String operation, FieldDefinition summarizedField)
    {
        super(operation);
        this.operation = operation;
        this.summarizedField = summarizedField;
    }

    @Override
    public FieldID getFieldID()
    {
        return new SummaryFieldID(operation, summarizedField.getFieldID());
    }

    @Override
    public String getLongName()
    {
        // Example: operation Sum over a field whose long name is Amount gives "Sum of Amount".
        return operation + " of " + summarizedField.getLongName();
    }
}
