/*
 * Lists line styles, which are saved and read back as their ordinals.
 */
package com.dranetor.sdk.occa.report.definition;

/**
 * The style of a line; saved as its value().
 */
public enum LineStyle {
    noLine, singleLine, doubleLine, dashLine, dotLine;

    public static LineStyle from_int(int value) {
        // Throws ArrayIndexOutOfBoundsException outside 0 to 4; for example, 2 gives doubleLine.
        return values()[value];
    }

    public int value() {
        // Reordering constants or inserting new ones changes what already saved numbers mean.
        return ordinal();
    }
}
