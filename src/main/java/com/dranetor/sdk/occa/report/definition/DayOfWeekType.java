package com.dranetor.sdk.occa.report.definition;

/**
 * How a date field shows the day of the week, if at all. toString gives the name from_string takes.
 */
public enum DayOfWeekType {
    shortDayOfWeek, longDayOfWeek, noType;

    /**
     * null for null, as a nil element reads back.
     */
    public static DayOfWeekType from_string(String name) {
        return name == null ? null : valueOf(name);
    }

    public static DayOfWeekType from_int(int value) {
        return values()[value];
    }

    public int value() {
        return ordinal();
    }
}
