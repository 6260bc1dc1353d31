package com.dranetor.sdk.occa.report.definition;

/**
 * Whether a date field takes the system's long or short date form, or its own settings. toString gives the name from_string takes.
 */
public enum DateSystemDefaultType {
    useLongDate, useShortDate, notUsingSystemDefaults;

    /**
     * null for null, as a nil element reads back.
     */
    public static DateSystemDefaultType from_string(String name) {
        return name == null ? null : valueOf(name);
    }

    public static DateSystemDefaultType from_int(int value) {
        return values()[value];
    }

    public int value() {
        return ordinal();
    }
}
