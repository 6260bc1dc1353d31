/*
 * Names a summary by its operation and the summarized field's ID, and can turn that back into a
 * definition held in a report's catalog.
 */
package com.jalrolor.reports.reportdefinition;

/**
 * The ID of a summary: its operation and the ID of the field summarized.
 */
public class SummaryFieldID extends FieldID
{
    private final String operation;
    private final FieldID summarizedField;

    SummaryFieldID(String operation, FieldID summarizedField)
    {
        // The base ID's string is the operation followed by the summarized ID's string form in
        // parentheses.
        super(operation + "(" + summarizedField + ")");
        this.operation = operation;
        this.summarizedField = summarizedField;
    }

    /**
     * Builds the summary this ID names and adds it to the report's catalog.
     */
    public FieldDefinition createDefinition(ReportDefinition report)
    {
        FieldDefinition definition = new SummaryFieldDefinition(operation,
                summarizedField.resolve(report.getCatalog()));
        // Each call builds and adds a new definition; the summarized field is first resolved
        // against the same catalog.
        report.getCatalog().add(definition);
        return definition;
    }
}
