/*
 * Immutable calendar date backed by LocalDate that coerces to itself or to a date-time at
 * midnight.
 */
package com.jalrolor.reports.common.value;

import java.time.LocalDate;
import java.util.Comparator;

/**
 * A calendar date.
 */
public final class DateValue extends FormulaValue {

    private final LocalDate date;

    private DateValue(LocalDate date) {
        this.date = date;
    }

    /**
     * An impossible date such as February 30 throws java.time.DateTimeException.
     */
    public static DateValue fromDate(int year, int month, int day) {
        // Month runs from 1 to 12, not from 0.
        return new DateValue(LocalDate.of(year, month, day));
    }

    public ValueType getValueType() {
        return ValueType.DATE;
    }

    public FormulaValue coerceToDate() {
        return this;
    }

    /**
     * The date at midnight.
     */
    public FormulaValue coerceToDateTime() {
        // Each call builds a new midnight TimeValue: 2001-02-03 gives dt(d(2001-02-03)
        // t(00:00:00)).
        return DateTimeValue.fromDateTime(this, TimeValue.fromTime(0, 0, 0));
    }

    public int compareTo(Object o, Comparator charOrdering) {
        // LocalDate ordering is chronological; charOrdering is ignored.
        return date.compareTo(((DateValue) o).date);
    }

    public boolean equals(Object o) {
        return o instanceof DateValue && date.equals(((DateValue) o).date);
    }

    public int hashCode() {
        return date.hashCode();
    }

    /**
     * d(yyyy-mm-dd), e.g. d(2001-02-03). The SQL value builders read the year, month and day at
     * fixed positions, so the year has four digits.
     */
    public String toString() {
        // %04d pads short years with zeros, so year 800 prints as 0800.
        return String.format("d(%04d-%02d-%02d)", date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }
}
