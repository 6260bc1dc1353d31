/*
 * Checks how the RCM field formatter turns numeric, boolean, date and string fields into Excel
 * worksheet cells: the cell type and value, number format text from the field format, font, fill,
 * rotation, alignment, wrapping and hyperlinks. It also checks blank cells for empty or null
 * values and the refusal to overwrite an occupied cell. All cells land on one worksheet through a
 * shared export formatter, whose format table the helper reads.
 */
package com.dranetor.reports.exporters.excel.formatter.rcm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.reports.common.logging.LoggerServiceProvider;
import com.dranetor.reports.exporters.excel.formatter.ExcelExportFormatterBase;
import com.dranetor.reports.exporters.excel.libs.biff.BIFFEnums;
import com.dranetor.reports.exporters.excel.libs.biff.WorksheetLocationNotEmptyException;
import com.dranetor.reports.exporters.excel.libs.biff.xlsDOM.ExcelCell;
import com.dranetor.reports.exporters.excel.libs.biff.xlsDOM.ExcelCell.CellType;
import com.dranetor.reports.exporters.excel.libs.biff.xlsDOM.ExcelWorksheet;
import com.dranetor.reports.exporters.excel.libs.escher.EscherDocumentForExcel;
import com.dranetor.reports.recordcontentmodel.IRCMBooleanField;
import com.dranetor.reports.recordcontentmodel.IRCMFieldFormat;
import com.dranetor.reports.recordcontentmodel.IRCMFontInfo;
import com.dranetor.reports.recordcontentmodel.IRCMNumericField;
import com.dranetor.reports.recordcontentmodel.IRCMOleDateField;
import com.dranetor.reports.recordcontentmodel.IRCMSimpleContent;
import com.dranetor.reports.recordcontentmodel.IRCMStringField;
import com.dranetor.reports.recordcontentmodel.RCMHorizontalAlignment;
import com.jalrolor.reports.common.value.ValueType;

import java.awt.Color;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class ExcelRCMFieldObjectFormatterTest
{
    /**
     * Every cell in the test shares this sheet, so each position can be written only once.
     */
    private final ExcelWorksheet sheet = new ExcelWorksheet(new EscherDocumentForExcel(null));
    private final ExcelExportFormatterBase export = new ExcelExportFormatterBase(sheet, 0);
    private final ExcelRCMFieldObjectFormatter formatter = new ExcelRCMFieldObjectFormatter(export, new LoggerServiceProvider(), Locale.US);
    /**
     * One field format serves most fields: two decimals, a thousands separator, a dollar symbol,
     * bracketed negatives, Yes/No texts and a date pattern.
     */
    private final IRCMFieldFormat format = Rcm.of(IRCMFieldFormat.class, "getDecimalPlaces", 2, "useThousandsSeparator", true,
        "getCurrencySymbol", "$", "isNegativeInBrackets", true, "getTrueText", "Yes", "getFalseText", "No", "getDatePattern", "yyyy-MM-dd");

    private String numberFormat(ExcelCell cell)
    {
        // Cells store an index into the export's number-format table, and this resolves it to the
        // format text.
        return export.getNumberFormat(cell.format.formatIndex);
    }

    @Test
    void fieldsBecomeFormattedCells() throws Exception
    {
        final IRCMFontInfo font = Rcm.of(IRCMFontInfo.class, "getFaceName", "Times", "getPointSize", 12f, "getWeight", 700, "getColour", Color.red);
        formatter.formatFieldObject(Rcm.field(IRCMNumericField.class, ValueType.NUMBER, "getValue", 12.5, "getFieldFormat", format,
            "getHyperlink", "http://example.com", "getFontInfo", font, "getDisplayedBackgroundColour", Color.yellow,
            "getRotation", -90, "getHorizontalAlignment", RCMHorizontalAlignment.left), 3, 2);
        ExcelCell cell = sheet.getCell(3, 2);
        assertEquals(CellType.NumberCell, cell.type);
        assertEquals(12.5, cell.numberValue);
        assertEquals("http://example.com", cell.hyperlink);
        // Two decimals with separators give #,##0.00, the quoted dollar symbol leads it, and the
        // negative section after the semicolon is wrapped in brackets.
        assertEquals("\"$\"#,##0.00;(\"$\"#,##0.00)", numberFormat(cell));
        // Weight 700 makes the cell bold.
        assertTrue(cell.format.bold);
        assertEquals("Times", cell.format.fontName);
        assertEquals(Color.red, cell.format.fontColour);
        // A background colour turns on a solid fill in that colour.
        assertEquals(BIFFEnums.FillPattern.SOLID, cell.format.fillPattern);
        assertEquals(Color.yellow, cell.format.fillBackgroundColour);
        // turned by 270 degrees: the text's start (left) is at the top, its top at the right
        assertEquals(270, cell.format.rotation);
        assertEquals(BIFFEnums.VerticalAlignment.TOP, cell.format.verticalAlignment);
        assertEquals(BIFFEnums.HorizontalAlignment.RIGHT, cell.format.horizontalAlignment);

        formatter.formatFieldObject(Rcm.field(IRCMBooleanField.class, ValueType.BOOLEAN, "getValue", true, "getFieldFormat", format), 4, 0);
        assertEquals(1.0, sheet.getCell(4, 0).numberValue);
        // Excel format sections run positive;negative;zero, so true stored as 1 shows Yes and
        // false stored as 0 shows No.
        assertEquals("\"Yes\";\"Yes\";\"No\"", numberFormat(sheet.getCell(4, 0)));
        formatter.formatFieldObject(Rcm.field(IRCMOleDateField.class, ValueType.DATE, "getOleDate", 45306.0, "getFieldFormat", format), 5, 0);
        // The OLE date number goes into the cell unchanged, and the pattern's MM is written as mm,
        // which Excel reads as months in this position.
        assertEquals(45306.0, sheet.getCell(5, 0).numberValue);
        assertEquals("yyyy-mm-dd", numberFormat(sheet.getCell(5, 0)));

        formatter.formatFieldObject(Rcm.field(IRCMStringField.class, ValueType.STRING, "canGrow", true,
            "getSimpleContent", Rcm.of(IRCMSimpleContent.class, "getValueString", "abc")), 0, 1);
        cell = sheet.getCell(0, 1);
        assertEquals(CellType.LabelCell, cell.type);
        assertEquals("abc", cell.stringValue.getString());
        // A string field that can grow gets wrapped text.
        assertTrue(cell.format.wrapText);

        // "" and null values give blank cells that keep the format but no link
        formatter.formatFieldObject(Rcm.field(IRCMStringField.class, ValueType.STRING, "getFontInfo", font, "getHyperlink", "http://a",
            "getFieldFormat", format, "getSimpleContent", Rcm.of(IRCMSimpleContent.class, "getValueString", "")), 0, 2);
        cell = sheet.getCell(0, 2);
        assertEquals(CellType.BlankCell, cell.type);
        assertTrue(cell.format.bold);
        assertNull(cell.hyperlink);
        // A null numeric value gives a blank cell whose number format is General, even though a
        // field format was supplied.
        formatter.formatFieldObject(Rcm.field(IRCMNumericField.class, ValueType.NUMBER, "isNullValue", true, "getFieldFormat", format), 0, 3);
        assertEquals(CellType.BlankCell, sheet.getCell(0, 3).type);
        assertEquals("General", numberFormat(sheet.getCell(0, 3)));
        assertFalse(sheet.getCell(0, 3).format.bold);

        // Position (3,2) already holds the first number cell, so writing there again throws
        // instead of replacing it.
        assertThrows(WorksheetLocationNotEmptyException.class, () -> formatter.formatFieldObject(
            Rcm.field(IRCMNumericField.class, ValueType.NUMBER, "getValue", 1.0), 3, 2));
    }
}
