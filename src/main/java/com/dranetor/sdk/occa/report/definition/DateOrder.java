package com.dranetor.sdk.occa.report.definition;

/**
 * The order of year, month and day in a date field. toString gives the name from_string takes.
 */
public enum DateOrder {
    yearMonthDay, dayMonthYear, monthDayYear;

    /**
     * null for null, as a nil element reads back.
     */
    public static DateOrder from_string(String name) {
        return name == null ? null : valueOf(name);
    }

    public static DateOrder from_int(int value) {
        return values()[value];
    }

    public int value() {
        return ordinal();
    }
}
