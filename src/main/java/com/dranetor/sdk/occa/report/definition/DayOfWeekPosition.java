package com.dranetor.sdk.occa.report.definition;

/**
 * Whether the day of the week comes before or after the date. toString gives the name from_string takes.
 */
public enum DayOfWeekPosition {
    leadingPosition, trailingPosition;

    /**
     * null for null, as a nil element reads back.
     */
    public static DayOfWeekPosition from_string(String name) {
        return name == null ? null : valueOf(name);
    }

    public static DayOfWeekPosition from_int(int value) {
        return values()[value];
    }

    public int value() {
        return ordinal();
    }
}
