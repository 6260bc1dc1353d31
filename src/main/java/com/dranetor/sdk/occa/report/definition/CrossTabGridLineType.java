/*
 * Numbers the grid line kinds by declaration order, so inserting or reordering a constant shifts
 * every later index.
 */
package com.dranetor.sdk.occa.report.definition;

/**
 * The 20 kinds of cross-tab grid line; value() is the index into a formatting info's list.
 */
public enum CrossTabGridLineType {
    rowLabelVerticalLines, rowLabelHorizontalLines, rowLabelTopBorder, rowLabelBottomBorder,
    rowLabelLeftBorder, rowLabelRightBorder,
    columnLabelVerticalLines, columnLabelHorizontalLines, columnLabelTopBorder, columnLabelBottomBorder,
    columnLabelLeftBorder, columnLabelRightBorder,
    cellVerticalLines, cellHorizontalLines, cellTopBorder, cellBottomBorder, cellLeftBorder, cellRightBorder,
    rowTotalLines, columnTotalLines;

    public int value() {
        // For example, cellTopBorder is 14 and columnTotalLines, the last, is 19.
        return ordinal();
    }
}
