/*
 * Holds one format setting and, through evaluate, gives the setting in force for the current
 * record: either this same object, or a copy whose value a format formula has replaced. Subclasses
 * supply the copying and the conversion between property and formula values.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.value.CrystalValue;
import com.jalrolor.reports.common.value.FormulaValue;
import com.jalrolor.reports.common.value.FormulaValueType;

/**
 * A named format setting of a report or report object: a value, optionally overridden for each
 * record by a format formula.
 */
public abstract class FormatProperty
{
    private final String name;
    private CrystalValue value;
    /**
     * Null means the property has no format formula; this field is final, so only the value can
     * change.
     */
    private final FormatFormulaFieldDefinition formula;

    FormatProperty(String name, CrystalValue value, FormatFormulaFieldDefinition formula)
    {
        this.name = name;
        this.value = value;
        this.formula = formula;
    }

    public String getName()
    {
        return name;
    }

    public CrystalValue getValue()
    {
        return value;
    }

    void setValue(CrystalValue value)
    {
        this.value = value;
    }

    /**
     * The type the format formula works in.
     */
    public abstract FormulaValueType getFormulaValueType();

    abstract FormatProperty copy();

    abstract FormulaValue toFormulaValue();

    abstract void applyFormulaValue(FormulaValue value);

    /**
     * Without a formula this property is the answer. Otherwise a copy takes the formula's result,
     * the formula seeing this property's value as its default.
     */
    FormatProperty evaluate(IFetchFieldValues values) throws FieldFetchException
    {
        if (formula == null)
        {
            // The same instance is returned, so a change made through the result changes the
            // property itself.
            return this;
        }
        // Working on a copy leaves the stored value untouched, so the formula for the next record
        // starts from it again.
        FormatProperty result = copy();
        result.applyFormulaValue(values.evaluate(formula, toFormulaValue()));
        return result;
    }
}
