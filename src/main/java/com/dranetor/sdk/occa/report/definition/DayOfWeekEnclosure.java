package com.dranetor.sdk.occa.report.definition;

/**
 * The brackets around the day of the week. toString gives the name from_string takes.
 */
public enum DayOfWeekEnclosure {
    none, parenthesis, fwParenthesis, squareBracket, fwSquareBracket;

    /**
     * null for null, as a nil element reads back.
     */
    public static DayOfWeekEnclosure from_string(String name) {
        return name == null ? null : valueOf(name);
    }

    public static DayOfWeekEnclosure from_int(int value) {
        return values()[value];
    }

    public int value() {
        return ordinal();
    }
}
