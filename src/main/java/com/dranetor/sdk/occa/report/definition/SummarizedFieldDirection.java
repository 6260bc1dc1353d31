package com.dranetor.sdk.occa.report.definition;

/**
 * The direction a cross-tab summary's percentage is taken from. toString gives the name from_string takes.
 */
public enum SummarizedFieldDirection {
    horizontal, vertical;

    /**
     * null for null, as a nil element reads back.
     */
    public static SummarizedFieldDirection from_string(String name) {
        return name == null ? null : valueOf(name);
    }

    public static SummarizedFieldDirection from_int(int value) {
        return values()[value];
    }

    public int value() {
        return ordinal();
    }
}
