/*
 * An immutable record of one written cell. A formatter fills a reusable CellValue, and the
 * constructor copies only the value that the cell's type uses. The format and link are held as
 * given, and formatters pass a cloned format.
 */
package com.dranetor.reports.exporters.excel.libs.biff.xlsDOM;

import com.dranetor.reports.exporters.excel.libs.biff.BIFFCellFormat;
import com.dranetor.reports.exporters.excel.libs.biff.sst.BIFFString;

/**
 * One cell of a worksheet: its type, place and span, format, value and hyperlink.
 */
public final class ExcelCell
{
    public enum CellType
    {
        BlankCell,
        NumberCell,
        LabelCell
    }

    /**
     * The value a formatter collects before it writes a cell.
     */
    public static final class CellValue
    {
        /**
         * Both values are kept side by side. The cell type decides which one ExcelCell reads.
         */
        private double numberValue;
        private BIFFString stringValue;

        public void setNumberValue(double value)
        {
            numberValue = value;
        }

        public void setStringValue(BIFFString value)
        {
            stringValue = value;
        }

        public void reset()
        {
            // Clears both values, so the next cell starts from zero and no string.
            numberValue = 0;
            stringValue = null;
        }
    }

    public final CellType type;
    public final int row;
    public final int column;
    public final int rowSpan;
    public final int columnSpan;
    public final BIFFCellFormat format;
    /** The value of a number cell. */
    public final double numberValue;
    /** The value of a label cell. */
    public final BIFFString stringValue;
    /** The link of the cell, or null. */
    public final String hyperlink;

    public ExcelCell(CellType type, int row, int column, int rowSpan, int columnSpan, BIFFCellFormat format, CellValue value, String hyperlink)
    {
        this.type = type;
        this.row = row;
        this.column = column;
        this.rowSpan = rowSpan;
        this.columnSpan = columnSpan;
        this.format = format;
        // A BlankCell keeps neither value. A number cell drops the string, and a label drops the
        // number.
        this.numberValue = type == CellType.NumberCell ? value.numberValue : 0;
        this.stringValue = type == CellType.LabelCell ? value.stringValue : null;
        this.hyperlink = hyperlink;
    }
}
