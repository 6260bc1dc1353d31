package com.dranetor.sdk.occa.report.definition;

/**
 * How a date field shows the month. toString gives the name from_string takes.
 */
public enum MonthFormat {
    numericMonth, leadingZeroNumericMonth, shortMonth, longMonth, noMonth;

    /**
     * null for null, as a nil element reads back.
     */
    public static MonthFormat from_string(String name) {
        return name == null ? null : valueOf(name);
    }

    public static MonthFormat from_int(int value) {
        return values()[value];
    }

    public int value() {
        return ordinal();
    }
}
