package com.dranetor.sdk.occa.report.definition;

/**
 * How a date field shows the day of the month. toString gives the name from_string takes.
 */
public enum DayFormat {
    numericDay, leadingZeroNumericDay, noDay;

    /**
     * null for null, as a nil element reads back.
     */
    public static DayFormat from_string(String name) {
        return name == null ? null : valueOf(name);
    }

    public static DayFormat from_int(int value) {
        return values()[value];
    }

    public int value() {
        return ordinal();
    }
}
