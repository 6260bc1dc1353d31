/*
 * Keeps a field's formula text, syntax and null treatment in one FormulaInfo, which the getters
 * read and setFormulaInfo replaces as a whole.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.formulas.FormulaInfo;

/**
 * A field defined by formula text: a formula or a custom function.
 */
public abstract class FormulaFieldDefinitionBase extends FieldDefinition
{
    private FormulaInfo formulaInfo;

    FormulaFieldDefinitionBase(String name, FormulaInfo formulaInfo)
    {
        super(name);
        this.formulaInfo = formulaInfo;
    }

    public String getText()
    {
        return formulaInfo.getText();
    }

    public FormulaInfo.Syntax getSyntax()
    {
        return formulaInfo.getSyntax();
    }

    public FormulaInfo.NullTreatment getNullTreatment()
    {
        return formulaInfo.getNullTreatment();
    }

    /**
     * Replaced rather than edited, so text, syntax and null treatment always change together.
     */
    void setFormulaInfo(FormulaInfo formulaInfo)
    {
        this.formulaInfo = formulaInfo;
    }

    public abstract boolean isFormula();
}
