/*
 * Defines the formula attached to a single format property, keyed by that property's name.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.formulas.FormulaInfo;

/**
 * The formula of a format property; it is named after the property and no other formula refers to it.
 */
public class FormatFormulaFieldDefinition extends FormulaFieldDefinitionBase
{
    public FormatFormulaFieldDefinition(String propertyName, FormulaInfo formulaInfo)
    {
        super(propertyName, formulaInfo);
    }

    @Override
    public String getLongName()
    {
        // No prefix is added, unlike "@" or "%" for named formulas, so the long name is just the
        // property name.
        return getName();
    }

    @Override
    public boolean isFormula()
    {
        return true;
    }
}
