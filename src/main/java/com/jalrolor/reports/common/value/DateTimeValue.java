/*
 * Immutable pair of a DateValue and a TimeValue. It coerces to either part or to itself, and it
 * orders and hashes through both parts.
 */
package com.jalrolor.reports.common.value;

import java.util.Comparator;

/**
 * A date with a time of day.
 */
public final class DateTimeValue extends FormulaValue {

    private final DateValue date;
    private final TimeValue time;

    private DateTimeValue(DateValue date, TimeValue time) {
        this.date = date;
        this.time = time;
    }

    /**
     * Nothing checks for null; a null part throws NullPointerException later, when the value is
     * compared or hashed.
     */
    public static DateTimeValue fromDateTime(DateValue date, TimeValue time) {
        return new DateTimeValue(date, time);
    }

    public DateValue getDateValue() {
        return date;
    }

    public TimeValue getTimeValue() {
        return time;
    }

    public ValueType getValueType() {
        return ValueType.DATETIME;
    }

    public FormulaValue coerceToDate() {
        // Gives the date part alone, dropping the time.
        return date;
    }

    public FormulaValue coerceToTime() {
        return time;
    }

    public FormulaValue coerceToDateTime() {
        return this;
    }

    /**
     * Orders by date, then by time.
     */
    public int compareTo(Object o, Comparator charOrdering) {
        DateTimeValue other = (DateTimeValue) o;
        int comp = date.compareTo(other.date, charOrdering);
        // Time decides only when the dates are equal: 2001-02-03 10:00 sorts before 2001-02-04
        // 09:00.
        return comp != 0 ? comp : time.compareTo(other.time, charOrdering);
    }

    public boolean equals(Object o) {
        return o instanceof DateTimeValue && compareTo(o, null) == 0;
    }

    public int hashCode() {
        return 37 * date.hashCode() + time.hashCode();
    }

    public String toString() {
        // Nests the parts' own forms, e.g. dt(d(2001-02-03) t(12:34:56)).
        return "dt(" + date + " " + time + ")";
    }
}
