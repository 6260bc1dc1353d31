/*
 * Defines a named formula field whose type decides the prefix of its long name.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.formulas.FormulaInfo;

/**
 * A named formula; formula text refers to it as {@Name}, or {%Name} for an SQL expression.
 */
public class FormulaFieldDefinition extends FormulaFieldDefinitionBase
{
    public enum FormulaType
    {
        FORMULA, SQL_EXPRESSION
    }

    /**
     * Final, so a formula never switches between formula and SQL expression.
     */
    private final FormulaType formulaType;

    FormulaFieldDefinition(String name, FormulaType formulaType, FormulaInfo formulaInfo)
    {
        super(name, formulaInfo);
        this.formulaType = formulaType;
    }

    public FormulaType getFormulaType()
    {
        return formulaType;
    }

    @Override
    public String getLongName()
    {
        // For a formula named Total, FORMULA gives "@Total" and SQL_EXPRESSION gives "%Total".
        return (formulaType == FormulaType.SQL_EXPRESSION ? "%" : "@") + getName();
    }

    @Override
    public boolean isFormula()
    {
        return true;
    }
}
