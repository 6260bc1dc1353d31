package com.dranetor.sdk.occa.report.definition;

/**
 * The 20 kinds of cross-tab grid line; value() is the index into a formatting info's list.
 * toString gives the name from_string takes.
 */
public enum CrossTabGridLineType {
    rowLabelVerticalLines, rowLabelHorizontalLines, rowLabelTopBorder, rowLabelBottomBorder,
    rowLabelLeftBorder, rowLabelRightBorder,
    columnLabelVerticalLines, columnLabelHorizontalLines, columnLabelTopBorder, columnLabelBottomBorder,
    columnLabelLeftBorder, columnLabelRightBorder,
    cellVerticalLines, cellHorizontalLines, cellTopBorder, cellBottomBorder, cellLeftBorder, cellRightBorder,
    rowTotalLines, columnTotalLines;

    public static CrossTabGridLineType from_string(String name) {
        return name == null ? null : valueOf(name);
    }

    public static CrossTabGridLineType from_int(int value) {
        return values()[value];
    }

    public int value() {
        return ordinal();
    }
}
