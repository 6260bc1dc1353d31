package com.jalrolor.reports.reportdefinition;

/**
 * Finds a report's field definitions.
 */
public interface IFieldManager
{
    FieldDefinition getFieldDefinition(FieldID id);

    FieldDefinition findFormulaByName(String name);
}
