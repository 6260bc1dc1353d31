/*
 * Immutable string value that coerces only to itself and orders by an optional comparator.
 */
package com.jalrolor.reports.common.value;

import java.util.Comparator;

/**
 * A string value.
 */
public final class StringValue extends FormulaValue {

    private final String value;

    private StringValue(String value) {
        this.value = value;
    }

    /**
     * Returns null for null.
     */
    public static StringValue fromString(String value) {
        return value == null ? null : new StringValue(value);
    }

    public String getString() {
        return value;
    }

    public ValueType getValueType() {
        return ValueType.STRING;
    }

    public FormulaValue coerceToString() {
        return this;
    }

    /**
     * Orders by charOrdering when given, otherwise by char code.
     */
    public int compareTo(Object o, Comparator charOrdering) {
        String other = ((StringValue) o).value;
        // Without a comparator, String.compareTo compares UTF-16 code units, so B sorts before a.
        return charOrdering == null ? value.compareTo(other) : charOrdering.compare(value, other);
    }

    public boolean equals(Object o) {
        // Equality is exact and case-sensitive whatever ordering compareTo used, so a case-blind
        // comparator can return 0 for values that are not equal.
        return o instanceof StringValue && value.equals(((StringValue) o).value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        // The text goes in unescaped, e.g. s(abc).
        return "s(" + value + ")";
    }
}
