/*
 * Field definition for a user function, kept in the catalog and named by its plain name. It
 * reports itself as not a formula and can take over the dependents of an earlier definition.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.IDependeeChangedListener;
import com.jalrolor.reports.formulas.FormulaInfo;

/**
 * A function written in formula text that formulas call by name.
 */
public class CustomFunctionFieldDefinition extends FormulaFieldDefinitionBase
{
    CustomFunctionFieldDefinition(String name, FormulaInfo formulaInfo)
    {
        super(name, formulaInfo);
    }

    @Override
    public String getLongName()
    {
        return getName();
    }

    @Override
    public boolean isFormula()
    {
        // Keeps custom functions apart from formula fields for code that asks isFormula.
        return false;
    }

    /**
     * Takes over the dependents of an earlier definition of this function, as when a deleted
     * function is put back.
     */
    public void add(CustomFunctionFieldDefinition earlier)
    {
        for (IDependeeChangedListener dependent : earlier.getDependents())
        {
            // Each dependent moves from the earlier definition to this one, so it hears later
            // changes made here.
            changeDependency(earlier, this, dependent);
        }
    }
}
