/*
 * Immutable pair of end values treated as an inclusive range. Its type is the start's type with
 * the RANGE bit set. Each coerceTo override converts both ends through FormulaValue.coerce and
 * rewraps them; boolean coercion is inherited and fails. Ordering, equality and hashing look at
 * the start first, then the end.
 */
package com.jalrolor.reports.common.value;

import java.util.Comparator;

/**
 * A range between two values of one type, both ends included.
 */
public final class RangeValue extends FormulaValue {

    private final FormulaValue start;
    private final FormulaValue end;

    private RangeValue(FormulaValue start, FormulaValue end) {
        this.start = start;
        this.end = end;
    }

    /**
     * The range from value to value; a range is returned as it is.
     */
    public static RangeValue fromSingleValue(FormulaValue value) {
        // Returning a range as it is keeps ranges from nesting.
        if (value instanceof RangeValue) {
            return (RangeValue) value;
        }
        return new RangeValue(value, value);
    }

    /**
     * The range type of the end values, e.g. the type of FormulaValueType.numberRange.
     */
    public ValueType getValueType() {
        // Only the start decides the type: number ends, code 6, give 0x1006. Both ends are meant
        // to share one type.
        return ValueType.fromInt(start.getValueType().intValue() | ValueType.RANGE);
    }

    public FormulaValue coerceToNumber() {
        return coerceEnds(FormulaValueType.number);
    }

    public FormulaValue coerceToCurrency() {
        return coerceEnds(FormulaValueType.currency);
    }

    public FormulaValue coerceToDate() {
        return coerceEnds(FormulaValueType.date);
    }

    public FormulaValue coerceToTime() {
        return coerceEnds(FormulaValueType.time);
    }

    public FormulaValue coerceToDateTime() {
        return coerceEnds(FormulaValueType.dateTime);
    }

    public FormulaValue coerceToString() {
        return coerceEnds(FormulaValueType.string);
    }

    public FormulaValue coerceToRange() {
        return this;
    }

    /**
     * Coerces both ends; null when either cannot be coerced.
     */
    private FormulaValue coerceEnds(FormulaValueType type) {
        // The type passed has no range mark, so each end is coerced plainly and never lifted into
        // a range of its own.
        FormulaValue newStart = coerce(start, type);
        FormulaValue newEnd = coerce(end, type);
        return (newStart == null || newEnd == null) ? null : new RangeValue(newStart, newEnd);
    }

    /**
     * Orders by start, then by end.
     */
    public int compareTo(Object o, Comparator charOrdering) {
        RangeValue other = (RangeValue) o;
        // The end decides only when the starts are equal: 1 to 9 sorts before 2 to 3.
        int comp = start.compareTo(other.start, charOrdering);
        return comp != 0 ? comp : end.compareTo(other.end, charOrdering);
    }

    public boolean equals(Object o) {
        return o instanceof RangeValue && start.equals(((RangeValue) o).start) && end.equals(((RangeValue) o).end);
    }

    public int hashCode() {
        return 37 * start.hashCode() + end.hashCode();
    }

    public String toString() {
        // Nests the ends' own forms, e.g. r(n(1.0) n(5.0)).
        return "r(" + start + " " + end + ")";
    }
}
