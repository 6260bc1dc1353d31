/*
 * Enumerations for the fields of the BIFF8 cell format. The formatter's mapping tables name these
 * constants directly, choosing them by the report's own ordinals.
 */
package com.dranetor.reports.exporters.excel.libs.biff;

/**
 * The cell format settings of the BIFF8 XF record, as far as the formatters set them.
 */
public final class BIFFEnums
{
    /**
     * A holder of nested enums only, so it cannot be instantiated.
     */
    private BIFFEnums()
    {
    }

    /** Horizontal alignment (alc). */
    public enum HorizontalAlignment
    {
        GENERAL, LEFT, CENTRE, RIGHT, JUSTIFY
    }

    /** Vertical alignment (alcV). */
    public enum VerticalAlignment
    {
        TOP, CENTRE, BOTTOM, JUSTIFY
    }

    /** Fill pattern (fls). */
    public enum FillPattern
    {
        NONE, SOLID
    }

    /** Reading order (iReadOrder). */
    public enum CellReadingOrder
    {
        CONTEXT
    }

    /** Border line style (dg). */
    public enum BorderLineStyle
    {
        NONE, THIN, DASHED, DOTTED, DOUBLE
    }
}
