/*
 * Immutable double value that converts to currency and orders and compares with Double.compare
 * semantics.
 */
package com.jalrolor.reports.common.value;

import java.util.Comparator;

/**
 * A number value (a double).
 */
public final class NumberValue extends FormulaValue {

    /**
     * Shared constants; their field is final, so users cannot alter them.
     */
    public static final NumberValue zero = new NumberValue(0);
    public static final NumberValue one = new NumberValue(1);

    private final double value;

    private NumberValue(double value) {
        this.value = value;
    }

    public static NumberValue fromDouble(double value) {
        return new NumberValue(value);
    }

    public double getDouble() {
        return value;
    }

    /**
     * The value in hundredths, the unit of scale 2: 123.5 gives 12350.
     */
    public double getScaledDouble() {
        return value * 100;
    }

    /**
     * The whole part; the fraction is cut off.
     */
    public int getInt() {
        // The cast rounds toward zero, so -2.7 gives -2. NaN gives 0, and values past the int
        // range clamp to Integer.MAX_VALUE or MIN_VALUE.
        return (int) value;
    }

    public ValueType getValueType() {
        return ValueType.NUMBER;
    }

    public FormulaValue coerceToNumber() {
        return this;
    }

    public FormulaValue coerceToCurrency() {
        // Gives a new CurrencyValue of the same double; nothing is rounded.
        return CurrencyValue.fromDouble(value);
    }

    public int compareTo(Object o, Comparator charOrdering) {
        return compare(value, ((NumberValue) o).value);
    }

    public boolean equals(Object o) {
        // As in CurrencyValue, NaN equals NaN and 0.0 differs from -0.0.
        return o instanceof NumberValue && compareTo(o, null) == 0;
    }

    public int hashCode() {
        return Double.hashCode(value);
    }

    /**
     * n(...) around Double.toString of the value, e.g. n(1500.0); the SQL value builders read it.
     */
    public String toString() {
        return "n(" + value + ")";
    }
}
