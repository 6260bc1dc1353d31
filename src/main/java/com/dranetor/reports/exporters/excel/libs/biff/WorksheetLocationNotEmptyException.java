/*
 * A checked exception that ExcelWorksheet.setCell throws before storing anything. It names the
 * first taken place found, scanning row by row.
 */
package com.dranetor.reports.exporters.excel.libs.biff;

/**
 * Thrown when a cell is written where the worksheet already holds one that may not be overwritten.
 */
public class WorksheetLocationNotEmptyException extends Exception
{
    public WorksheetLocationNotEmptyException(int row, int column)
    {
        super("The worksheet cell at row " + row + ", column " + column + " is not empty");
    }
}
