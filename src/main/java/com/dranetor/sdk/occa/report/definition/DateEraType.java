package com.dranetor.sdk.occa.report.definition;

/**
 * How a date field shows the era. toString gives the name from_string takes.
 */
public enum DateEraType {
    shortEra, longEra, noEra;

    /**
     * null for null, as a nil element reads back.
     */
    public static DateEraType from_string(String name) {
        return name == null ? null : valueOf(name);
    }

    public static DateEraType from_int(int value) {
        return values()[value];
    }

    public int value() {
        return ordinal();
    }
}
