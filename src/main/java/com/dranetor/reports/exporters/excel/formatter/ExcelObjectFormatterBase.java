/*
 * Shared machinery for the formatters that turn one report object into one worksheet cell. A
 * subclass resets, then fills the mutable cellFormat and cellValue with the apply methods and
 * writes the cell through the export formatter's worksheet. Tables indexed by the report enums'
 * ordinals map borders and alignments. At 90 and 270 degrees the horizontal and vertical tables
 * swap roles. Each write clones the format, so the next cell can reuse the same fields.
 */
package com.dranetor.reports.exporters.excel.formatter;

import com.dranetor.reports.common.logging.ILoggerService;
import com.dranetor.reports.exporters.excel.libs.biff.BIFFCellFormat;
import com.dranetor.reports.exporters.excel.libs.biff.BIFFEnums;
import com.dranetor.reports.exporters.excel.libs.biff.WorksheetLocationNotEmptyException;
import com.dranetor.reports.exporters.excel.libs.biff.xlsDOM.ExcelCell;
import com.dranetor.reports.recordcontentmodel.IRCMAdornments;
import com.dranetor.reports.recordcontentmodel.IRCMFontInfo;
import com.dranetor.reports.recordcontentmodel.RCMHorizontalAlignment;
import com.dranetor.reports.recordcontentmodel.RCMVerticalAlignment;

import java.awt.Color;
import java.util.Locale;

/**
 * Base of the formatters that put report objects into the worksheet. A formatter collects the
 * format and value of one cell in cellFormat and cellValue, then writes the cell.
 */
public abstract class ExcelObjectFormatterBase
{
    /**
     * What kind of object is formatted, and whether its content is text.
     */
    public static class ObjectTypeInfo
    {
        public enum ObjectType
        {
            fieldObject,
            textObject
        }

        public final ObjectType objectType;
        /**
         * Decides whether growing content wraps in its cell.
         */
        public final boolean isTextual;

        public ObjectTypeInfo(ObjectType objectType, boolean isTextual)
        {
            this.objectType = objectType;
            this.isTextual = isTextual;
        }
    }

    /** Excel alignments by the ordinal of the report's, upright and turned by 90 or 270 degrees. */
    private static final BIFFEnums.HorizontalAlignment[] HORIZONTAL = {BIFFEnums.HorizontalAlignment.GENERAL,
        BIFFEnums.HorizontalAlignment.LEFT, BIFFEnums.HorizontalAlignment.CENTRE, BIFFEnums.HorizontalAlignment.RIGHT,
        BIFFEnums.HorizontalAlignment.JUSTIFY};
    /**
     * Index 0 and 1 both give TOP. These vertical tables have four entries, so a higher ordinal
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final BIFFEnums.VerticalAlignment[] VERTICAL = {BIFFEnums.VerticalAlignment.TOP,
        BIFFEnums.VerticalAlignment.TOP, BIFFEnums.VerticalAlignment.CENTRE, BIFFEnums.VerticalAlignment.BOTTOM};
    /**
     * At 90 degrees the report's vertical choice picks the horizontal one, for example ordinal 3
     * gives RIGHT.
     */
    private static final BIFFEnums.HorizontalAlignment[] HORIZONTAL_FROM_VERTICAL_90 = {BIFFEnums.HorizontalAlignment.LEFT,
        BIFFEnums.HorizontalAlignment.LEFT, BIFFEnums.HorizontalAlignment.CENTRE, BIFFEnums.HorizontalAlignment.RIGHT};
    /**
     * At 90 degrees the report's horizontal choice picks the vertical one: ordinal 1 gives BOTTOM
     * and ordinal 3 gives TOP, since the text runs upward.
     */
    private static final BIFFEnums.VerticalAlignment[] VERTICAL_FROM_HORIZONTAL_90 = {BIFFEnums.VerticalAlignment.BOTTOM,
        BIFFEnums.VerticalAlignment.BOTTOM, BIFFEnums.VerticalAlignment.CENTRE, BIFFEnums.VerticalAlignment.TOP,
        BIFFEnums.VerticalAlignment.JUSTIFY};
    /**
     * The mirror of the 90-degree table: ordinal 1 gives RIGHT and ordinal 3 gives LEFT.
     */
    private static final BIFFEnums.HorizontalAlignment[] HORIZONTAL_FROM_VERTICAL_270 = {BIFFEnums.HorizontalAlignment.RIGHT,
        BIFFEnums.HorizontalAlignment.RIGHT, BIFFEnums.HorizontalAlignment.CENTRE, BIFFEnums.HorizontalAlignment.LEFT};
    /**
     * At 270 degrees the text runs downward, so ordinal 1 gives TOP and ordinal 3 gives BOTTOM.
     */
    private static final BIFFEnums.VerticalAlignment[] VERTICAL_FROM_HORIZONTAL_270 = {BIFFEnums.VerticalAlignment.TOP,
        BIFFEnums.VerticalAlignment.TOP, BIFFEnums.VerticalAlignment.CENTRE, BIFFEnums.VerticalAlignment.BOTTOM,
        BIFFEnums.VerticalAlignment.JUSTIFY};
    /**
     * This is indexed by the report line style's ordinal, not BorderLineStyle's, so index 2 gives
     * DOUBLE although DASHED is BIFF's third constant. An ordinal above 4 throws.
     */
    private static final BIFFEnums.BorderLineStyle[] BORDER = {BIFFEnums.BorderLineStyle.NONE, BIFFEnums.BorderLineStyle.THIN,
        BIFFEnums.BorderLineStyle.DOUBLE, BIFFEnums.BorderLineStyle.DASHED, BIFFEnums.BorderLineStyle.DOTTED};

    protected final ExcelExportFormatterBase exportFormatter;
    protected final ILoggerService logger;
    protected final Locale locale;
    /**
     * Replaced by resetFormat, never cleared. Each write stores a clone, so changing this never
     * alters a cell already written.
     */
    protected BIFFCellFormat cellFormat = new BIFFCellFormat();
    /**
     * Reused for every cell. ExcelCell copies out the part its type needs, so a later reset leaves
     * written cells alone.
     */
    protected final ExcelCell.CellValue cellValue = new ExcelCell.CellValue();

    protected ExcelObjectFormatterBase(ExcelExportFormatterBase exportFormatter, ILoggerService logger, Locale locale)
    {
        this.exportFormatter = exportFormatter;
        this.logger = logger;
        this.locale = locale;
    }

    protected ExcelExportFormatterBase getExportFormatter()
    {
        return exportFormatter;
    }

    /**
     * Starts the next cell from the default format and no value.
     */
    protected void resetFormat()
    {
        // A fresh instance, so no flag or setting of the previous cell carries over.
        cellFormat = new BIFFCellFormat();
        cellValue.reset();
    }

    /**
     * Borders, background, wrapping and rotation of an object. Excel has no clip flag: text only
     * runs over into empty neighbours, so clipping leaves the format as it is.
     */
    protected void applyObjectFormat(BIFFCellFormat format, boolean clipping, int rotation, IRCMAdornments adornments,
                                     Color background, boolean canGrow, ObjectTypeInfo typeInfo)
    {
        if (adornments != null)
        {
            // Each side is mapped on its own, but all four sides share the one border colour. The
            // border flag is set even when every style is NONE.
            format.leftBorderStyle = BORDER[adornments.getLeftLineStyle().ordinal()];
            format.rightBorderStyle = BORDER[adornments.getRightLineStyle().ordinal()];
            format.topBorderStyle = BORDER[adornments.getTopLineStyle().ordinal()];
            format.bottomBorderStyle = BORDER[adornments.getBottomLineStyle().ordinal()];
            format.leftBorderColour = format.rightBorderColour = format.topBorderColour = format.bottomBorderColour = adornments.getBorderColour();
            format.options |= BIFFCellFormat.ATTR_BORDER_SET;
        }
        if (background != null)
        {
            // A null background leaves the fill and its flag untouched.
            format.fillPattern = BIFFEnums.FillPattern.SOLID;
            format.fillBackgroundColour = background;
            format.options |= BIFFCellFormat.ATTR_PATTERN_SET;
        }
        // text that grows in the report wraps in its cell
        if (canGrow && typeInfo.isTextual)
        {
            format.wrapText = true;
            format.options |= BIFFCellFormat.ATTR_WRAP_SET;
        }
        // The rotation is always stored, but the flag is set only when it is non-zero. A zero
        // leaves an earlier flag in place.
        format.rotation = rotation;
        if (rotation != 0)
        {
            format.options |= BIFFCellFormat.ATTR_ROTATION_SET;
        }
    }

    /**
     * The font of an object; bold from weight 600 on.
     */
    protected void applyFont(BIFFCellFormat format, IRCMFontInfo font)
    {
        if (font == null)
        {
            // With no font, the font settings and their flag stay unset, so the cell keeps the
            // format's default font.
            return;
        }
        format.fontName = font.getFaceName();
        format.fontSize = font.getPointSize();
        // For example, 600 and 700 give bold, while 400 and 500 do not.
        format.bold = font.getWeight() >= 600;
        format.italic = font.isItalic();
        format.underline = font.isUnderline();
        format.strikethrough = font.isStrikeout();
        format.fontColour = font.getColour();
        format.options |= BIFFCellFormat.ATTR_FONT_SET;
    }

    /**
     * Sets the alignment and the rotation in degrees (0, 90 or 270). Turned text swaps the axes:
     * at 90 degrees the text's start is at the cell's bottom, at 270 at its top.
     *
     * @param format the format to set, or null for cellFormat
     */
    protected void applyAlignment(RCMHorizontalAlignment horizontal, RCMVerticalAlignment vertical, BIFFCellFormat format, int degrees)
    {
        final BIFFCellFormat target = format == null ? cellFormat : format;
        // A null alignment counts as ordinal 0, the first table entry.
        final int h = horizontal == null ? 0 : horizontal.ordinal();
        final int v = vertical == null ? 0 : vertical.ordinal();
        // Only exactly 90 and 270 swap axes. Any other value, such as 180, uses the upright tables
        // but is still stored as the rotation.
        if (degrees == 90)
        {
            target.horizontalAlignment = HORIZONTAL_FROM_VERTICAL_90[v];
            // For example, report horizontal ordinal 1 becomes BOTTOM and vertical ordinal 3
            // becomes RIGHT.
            target.verticalAlignment = VERTICAL_FROM_HORIZONTAL_90[h];
        }
        else if (degrees == 270)
        {
            target.horizontalAlignment = HORIZONTAL_FROM_VERTICAL_270[v];
            // For example, report horizontal ordinal 1 becomes TOP and vertical ordinal 3 becomes
            // LEFT.
            target.verticalAlignment = VERTICAL_FROM_HORIZONTAL_270[h];
        }
        else
        {
            target.horizontalAlignment = HORIZONTAL[h];
            target.verticalAlignment = VERTICAL[v];
        }
        target.rotation = degrees;
        target.options |= BIFFCellFormat.ATTR_ALIGN_SET;
    }

    /**
     * Writes a cell with cellFormat and cellValue. A null or empty link is no link.
     */
    protected void writeCell(ExcelCell.CellType cellType, int row, int column, int rowSpan, int columnSpan, String hyperlink,
                             boolean overwritable) throws WorksheetLocationNotEmptyException
    {
        // An empty link is turned into null, so a written cell's hyperlink is null whenever it has
        // no link.
        putCell(cellType, row, column, rowSpan, columnSpan, cellFormat, hyperlink == null || hyperlink.isEmpty() ? null : hyperlink, overwritable);
    }

    /**
     * Writes a cell with the given format and cellValue, without a link.
     */
    protected void writeFormattedCell(int row, int column, int rowSpan, int columnSpan, BIFFCellFormat format, boolean overwritable,
                                      ExcelCell.CellType cellType) throws WorksheetLocationNotEmptyException
    {
        // Unlike writeCell, cellType comes last here and the caller's own format is used instead
        // of cellFormat.
        putCell(cellType, row, column, rowSpan, columnSpan, format, null, overwritable);
    }

    private void putCell(ExcelCell.CellType cellType, int row, int column, int rowSpan, int columnSpan, BIFFCellFormat format,
                         String hyperlink, boolean overwritable) throws WorksheetLocationNotEmptyException
    {
        // the cell keeps its own copy, since the formatter goes on changing cellFormat
        exportFormatter.getWorksheet().setCell(new ExcelCell(cellType, row, column, rowSpan, columnSpan, format.clone(), cellValue, hyperlink), overwritable);
    }
}
