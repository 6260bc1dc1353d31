/*
 * Holds the state that every object formatter of one export shares. Formatters reach the worksheet
 * through it and map layout rows to worksheet rows. They also register each Excel number format in
 * one list, whose positions become the format indices stored in cell formats. A format registered
 * by one formatter keeps its index for all the others.
 */
package com.dranetor.reports.exporters.excel.formatter;

import com.dranetor.reports.exporters.excel.libs.biff.BIFFConstants;
import com.dranetor.reports.exporters.excel.libs.biff.xlsDOM.ExcelWorksheet;

import java.util.ArrayList;
import java.util.List;

/**
 * The export's state shared by the object formatters: the worksheet they write to, where the
 * layout's rows start in it, and the number formats the cells use.
 */
public class ExcelExportFormatterBase
{
    /** Index 0, Excel's built-in format. */
    public static final String GENERAL_FORMAT = "General";

    private final ExcelWorksheet worksheet;
    private final int firstRow;
    /**
     * General is seeded first, so index 0 always means General and a new format never gets 0.
     */
    private final List<String> numberFormats = new ArrayList<>(List.of(GENERAL_FORMAT));

    /**
     * @param firstRow the worksheet row of the layout's row 0
     */
    public ExcelExportFormatterBase(ExcelWorksheet worksheet, int firstRow)
    {
        this.worksheet = worksheet;
        this.firstRow = firstRow;
    }

    public ExcelWorksheet getWorksheet()
    {
        return worksheet;
    }

    public int toWorksheetRow(int rowIndex)
    {
        // For example, layout row 3 with firstRow 10 is worksheet row 13.
        return firstRow + rowIndex;
    }

    /**
     * The index of a number format in the export's list, added when new. A cell keeps the index
     * in a byte, so the list holds at most 256 formats.
     *
     * @return the index, or -1 when the format is new and the list is full
     */
    public int getNumberFormatIndex(String format)
    {
        int index = numberFormats.indexOf(format);
        // A new format gets index size(). Adding is allowed while size() is at most MAX_BYTE_255,
        // so the last index handed out equals MAX_BYTE_255. A format already in the list is found
        // even when the list is full.
        if (index < 0 && numberFormats.size() <= BIFFConstants.MAX_BYTE_255)
        {
            index = numberFormats.size();
            numberFormats.add(format);
        }
        return index;
    }

    /**
     * The number format of a cell format's formatIndex.
     */
    public String getNumberFormat(byte formatIndex)
    {
        // The mask undoes the signed byte cast. Index 200 is stored as (byte) -56, and -56 & 0xff
        // gives 200 again.
        return numberFormats.get(formatIndex & 0xff);
    }
}
