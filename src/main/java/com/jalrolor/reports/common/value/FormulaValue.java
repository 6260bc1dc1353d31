/*
 * Base of formula values. Every coerceTo method fails by default, and each subclass overrides the
 * ones it supports. The static coerce dispatches on a target type's base code to those methods,
 * and RangeValue uses it to convert both ends of a range.
 */
package com.jalrolor.reports.common.value;

/**
 * A value a formula can work with. The coerceTo methods give the value as another type, or null
 * when it cannot be converted.
 */
public abstract class FormulaValue extends CrystalValue {

    public FormulaValueType getFormulaValueType() {
        // Derived from the value type code, so it needs no field of its own.
        return FormulaValueType.fromValueType(getValueType());
    }

    public FormulaValue coerceToNumber() {
        return null;
    }

    public FormulaValue coerceToCurrency() {
        return null;
    }

    public FormulaValue coerceToBoolean() {
        return null;
    }

    public FormulaValue coerceToDate() {
        return null;
    }

    public FormulaValue coerceToTime() {
        return null;
    }

    public FormulaValue coerceToDateTime() {
        return null;
    }

    public FormulaValue coerceToString() {
        return null;
    }

    /**
     * A range from this value to itself; there are no boolean ranges.
     */
    public FormulaValue coerceToRange() {
        return getValueType() == ValueType.BOOLEAN ? null : RangeValue.fromSingleValue(this);
    }

    /**
     * An array holding only this value.
     */
    public FormulaValue coerceToArray() {
        return ArrayValue.fromSingleValue(this);
    }

    /**
     * Coerces v to the base of type, then lifts the result to a range when type is a range type.
     * Returns null when either step fails.
     */
    protected static FormulaValue coerce(FormulaValue v, FormulaValueType type) {
        FormulaValue result;
        // The base code drops the range and array marks, so numberRange, code 0x1006, selects case
        // 6 and calls coerceToNumber.
        switch (type.getBaseFormulaValueType().value()) {
        case 6:
            result = v.coerceToNumber();
            break;
        case 7:
            result = v.coerceToCurrency();
            break;
        case 8:
            result = v.coerceToBoolean();
            break;
        case 9:
            result = v.coerceToDate();
            break;
        case 10:
            result = v.coerceToTime();
            break;
        case 11:
            result = v.coerceToString();
            break;
        case 15:
            result = v.coerceToDateTime();
            break;
        // Any other base code, such as unknown (255) or a memo or binary code, fails with null.
        default:
            return null;
        }
        // Lifting runs only after a successful base step: for numberRange, a NumberValue 5 becomes
        // the range from 5 to 5.
        if (result != null && type.isRange()) {
            result = result.coerceToRange();
        }
        return result;
    }
}
