package com.dranetor.reports.exporters.excel.libs.biff.xlsDOM;

import com.dranetor.reports.exporters.excel.libs.biff.BIFFConstants;
import com.dranetor.reports.exporters.excel.libs.biff.WorksheetLocationNotEmptyException;
import com.dranetor.reports.exporters.excel.libs.escher.EscherDocumentForExcel;
import com.dranetor.reports.exporters.excel.libs.escher.EscherDrawingSheetForExcel;
import com.dranetor.reports.exporters.excel.libs.escher.ExcelShapeParameters;
import com.dranetor.reports.exporters.excel.libs.escher.MSOShapeType;

import java.util.HashMap;
import java.util.Map;

/**
 * A worksheet: its cells, row heights and column widths in twips, and its drawing.
 */
public final class ExcelWorksheet
{
    /** Excel's default row height (12.75 points) in twips. */
    public static final int DEFAULT_ROW_HEIGHT = 255;
    /** Excel's default column width (64 pixels) in twips. */
    public static final int DEFAULT_COLUMN_WIDTH = 960;

    /**
     * A place in the grid: the row or column, and the offset into it in drawing anchor units
     * (1/256 of the row height, 1/1024 of the column width).
     */
    public static class PositionAndOffset
    {
        public int position;
        public int offset;
    }

    private final Map<Integer, ExcelCell> cells = new HashMap<>();
    private final Map<Integer, Integer> rowHeights = new HashMap<>();
    private final Map<Integer, Integer> columnWidths = new HashMap<>();
    private final EscherDrawingSheetForExcel drawing;

    /**
     * Creates the worksheet with a new drawing sheet in the given drawing document.
     */
    public ExcelWorksheet(EscherDocumentForExcel drawingDocument)
    {
        drawing = (EscherDrawingSheetForExcel) drawingDocument.createSheet();
    }

    public void setRowHeight(int row, int twips)
    {
        rowHeights.put(row, twips);
    }

    public void setColumnWidth(int column, int twips)
    {
        columnWidths.put(column, twips);
    }

    /**
     * The row where something of the given height starting at the top of row falls to an end,
     * and the offset of that end into the row.
     */
    public PositionAndOffset getRowPositionAndOffset(int row, int height)
    {
        return positionAndOffset(row, height, rowHeights, DEFAULT_ROW_HEIGHT, 256, BIFFConstants.MAX_ROW_INDEX);
    }

    /**
     * The column where something of the given width starting at the left of column falls to an
     * end, and the offset of that end into the column.
     */
    public PositionAndOffset getColumnPositionAndOffset(int column, int width)
    {
        return positionAndOffset(column, width, columnWidths, DEFAULT_COLUMN_WIDTH, 1024, BIFFConstants.MAX_COLUMN_COUNT - 1);
    }

    private static PositionAndOffset positionAndOffset(int start, int length, Map<Integer, Integer> sizes, int defaultSize, int units, int last)
    {
        final PositionAndOffset result = new PositionAndOffset();
        int position = start;
        int rest = length;
        int size = sizes.getOrDefault(position, defaultSize);
        while (rest >= size && position < last)
        {
            rest -= size;
            size = sizes.getOrDefault(++position, defaultSize);
        }
        result.position = position;
        result.offset = size == 0 ? 0 : Math.min(rest * units / size, units - 1);
        return result;
    }

    /**
     * Stores the cell over every place it spans.
     *
     * @throws WorksheetLocationNotEmptyException when a place is taken and the cell may not overwrite it
     */
    public void setCell(ExcelCell cell, boolean overwritable) throws WorksheetLocationNotEmptyException
    {
        for (int r = cell.row; r < cell.row + cell.rowSpan; r++)
        {
            for (int c = cell.column; c < cell.column + cell.columnSpan; c++)
            {
                if (!overwritable && cells.containsKey(key(r, c)))
                {
                    throw new WorksheetLocationNotEmptyException(r, c);
                }
            }
        }
        for (int r = cell.row; r < cell.row + cell.rowSpan; r++)
        {
            for (int c = cell.column; c < cell.column + cell.columnSpan; c++)
            {
                cells.put(key(r, c), cell);
            }
        }
    }

    /**
     * The cell at the place, or the merged cell spanning it, or null.
     */
    public ExcelCell getCell(int row, int column)
    {
        return cells.get(key(row, column));
    }

    private static int key(int row, int column)
    {
        return row * BIFFConstants.MAX_COLUMN_COUNT + column;
    }

    /**
     * Adds a shape to the worksheet's drawing.
     */
    public void addShape(MSOShapeType shapeType, ExcelShapeParameters shapeParameters)
    {
        drawing.addShape(shapeType, shapeParameters);
    }
}
