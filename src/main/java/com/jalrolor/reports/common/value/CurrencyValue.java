/*
 * Immutable currency amount that converts to a number and orders and compares by its double.
 */
package com.jalrolor.reports.common.value;

import java.util.Comparator;

/**
 * A currency amount (a double).
 */
public final class CurrencyValue extends FormulaValue {

    /**
     * Shared constants; their field is final, so users cannot alter them.
     */
    public static final CurrencyValue zero = new CurrencyValue(0);
    public static final CurrencyValue one = new CurrencyValue(1);

    private final double value;

    private CurrencyValue(double value) {
        this.value = value;
    }

    public static CurrencyValue fromDouble(double value) {
        return new CurrencyValue(value);
    }

    public ValueType getValueType() {
        return ValueType.CURRENCY;
    }

    public FormulaValue coerceToNumber() {
        // Gives a new NumberValue with the same double.
        return NumberValue.fromDouble(value);
    }

    public FormulaValue coerceToCurrency() {
        return this;
    }

    public int compareTo(Object o, Comparator charOrdering) {
        return compare(value, ((CurrencyValue) o).value);
    }

    public boolean equals(Object o) {
        // Equality goes through Double.compare, so NaN equals NaN while 0.0 and -0.0 differ;
        // Double.hashCode matches both cases.
        return o instanceof CurrencyValue && compareTo(o, null) == 0;
    }

    public int hashCode() {
        return Double.hashCode(value);
    }

    /**
     * c(...) around Double.toString of the amount, e.g. c(12.5); the SQL value builders read it.
     */
    public String toString() {
        return "c(" + value + ")";
    }
}
