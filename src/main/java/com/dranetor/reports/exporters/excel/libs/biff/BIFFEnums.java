package com.dranetor.reports.exporters.excel.libs.biff;

/**
 * The cell format codes of the BIFF8 XF record.
 */
public final class BIFFEnums
{
    private BIFFEnums()
    {
    }

    /** Horizontal alignment (alc). */
    public enum HorizontalAlignment
    {
        GENERAL(0), LEFT(1), CENTRE(2), RIGHT(3), FILL(4), JUSTIFY(5), CENTRE_ACROSS_SELECTION(6), DISTRIBUTED(7);

        public final int code;

        HorizontalAlignment(int code)
        {
            this.code = code;
        }
    }

    /** Vertical alignment (alcV). */
    public enum VerticalAlignment
    {
        TOP(0), CENTRE(1), BOTTOM(2), JUSTIFY(3), DISTRIBUTED(4);

        public final int code;

        VerticalAlignment(int code)
        {
            this.code = code;
        }
    }

    /** Fill pattern (fls). */
    public enum FillPattern
    {
        NONE(0), SOLID(1);

        public final int code;

        FillPattern(int code)
        {
            this.code = code;
        }
    }

    /** Reading order (iReadOrder). */
    public enum CellReadingOrder
    {
        CONTEXT(0), LEFT_TO_RIGHT(1), RIGHT_TO_LEFT(2);

        public final int code;

        CellReadingOrder(int code)
        {
            this.code = code;
        }
    }

    /** Border line style (dg). */
    public enum BorderLineStyle
    {
        NONE(0), THIN(1), MEDIUM(2), DASHED(3), DOTTED(4), THICK(5), DOUBLE(6), HAIR(7);

        public final int code;

        BorderLineStyle(int code)
        {
            this.code = code;
        }
    }
}
