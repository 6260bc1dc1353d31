package com.dranetor.sdk.occa.report.definition;

/**
 * The style of a line; saved as its value(). toString gives the name from_string takes.
 */
public enum LineStyle {
    noLine, singleLine, doubleLine, dashLine, dotLine;

    /**
     * null for null, as a nil element reads back.
     */
    public static LineStyle from_string(String name) {
        return name == null ? null : valueOf(name);
    }

    public static LineStyle from_int(int value) {
        return values()[value];
    }

    public int value() {
        return ordinal();
    }
}
