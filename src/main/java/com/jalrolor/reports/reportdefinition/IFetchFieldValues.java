package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.value.FormulaValue;

/**
 * Computes the values of fields for the record being formatted.
 */
public interface IFetchFieldValues
{
    /**
     * Evaluates a format formula; defaultValue is what the formula sees as the property's own value.
     */
    FormulaValue evaluate(FormatFormulaFieldDefinition formula, FormulaValue defaultValue) throws FieldFetchException;
}
