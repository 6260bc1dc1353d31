/*
 * Immutable time of day backed by LocalTime, coercing only to itself.
 */
package com.jalrolor.reports.common.value;

import java.time.LocalTime;
import java.util.Comparator;

/**
 * A time of day, to the second.
 */
public final class TimeValue extends FormulaValue {

    private final LocalTime time;

    private TimeValue(LocalTime time) {
        this.time = time;
    }

    /**
     * A field out of range, such as hour 24, throws java.time.DateTimeException.
     */
    public static TimeValue fromTime(int hour, int minute, int second) {
        // Nanoseconds are always zero, so equal fields give equal values.
        return new TimeValue(LocalTime.of(hour, minute, second));
    }

    public ValueType getValueType() {
        return ValueType.TIME;
    }

    public FormulaValue coerceToTime() {
        return this;
    }

    public int compareTo(Object o, Comparator charOrdering) {
        // Ordering runs from 00:00:00 to 23:59:59; charOrdering is ignored.
        return time.compareTo(((TimeValue) o).time);
    }

    public boolean equals(Object o) {
        return o instanceof TimeValue && time.equals(((TimeValue) o).time);
    }

    public int hashCode() {
        return time.hashCode();
    }

    /**
     * t(HH:mm:ss), e.g. t(12:34:56); the SQL value builders read it at fixed positions.
     */
    public String toString() {
        // Each field is padded to two digits, so 9:05:07 prints as t(09:05:07).
        return String.format("t(%02d:%02d:%02d)", time.getHour(), time.getMinute(), time.getSecond());
    }
}
