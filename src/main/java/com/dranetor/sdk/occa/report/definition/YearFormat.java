package com.dranetor.sdk.occa.report.definition;

/**
 * How a date field shows the year. toString gives the name from_string takes.
 */
public enum YearFormat {
    longYear, shortYear, noYear;

    /**
     * null for null, as a nil element reads back.
     */
    public static YearFormat from_string(String name) {
        return name == null ? null : valueOf(name);
    }

    public static YearFormat from_int(int value) {
        return values()[value];
    }

    public int value() {
        return ordinal();
    }
}
