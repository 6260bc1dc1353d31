/*
 * A mutable set of values describing one worksheet shape. The bits in flags decide which groups of
 * fields the drawing writer reads, and fields whose flag is clear are ignored. reset sets every
 * field back to zero or null, which also clears all flags.
 */
package com.dranetor.reports.exporters.excel.libs.escher;

import java.awt.Color;

/**
 * What a worksheet shape needs: its anchor, its picture, fill and link. The flags tell which
 * parts are set.
 */
public class ExcelShapeParameters
{
    /**
     * These are bit flags, combined with OR into flags and tested by the writer with a bitwise
     * AND.
     */
    public static final int FLAG_ANCHOR = 0x1;
    public static final int FLAG_FILL = 0x4;
    public static final int FLAG_IMAGE = 0x10;
    public static final int FLAG_HYPERLINK = 0x20;

    /** Top left cell and the offsets into it. */
    public int row;
    public int column;
    public int startX;
    public int startY;
    /** Bottom right cell and the offsets into it, 1/256 of the row height and 1/1024 of the column width. */
    public int rowAnchor;
    public int columnAnchor;
    public short rowOffset;
    public short columnOffset;
    /**
     * Example: FLAG_ANCHOR | FLAG_IMAGE is 0x11, an anchored picture with no fill or link.
     */
    public int flags;

    public byte[] imageData;
    public EscherEnums.MSOBLIPTYPE blipType;
    /** For metafiles: the picture rectangle and the shown size, in twips. */
    public EscherStructs.RECT clientRect;
    public EscherStructs.POINT clientAnchor;
    public Color fillColour;
    public String hyperlink;
    public String toolTip;

    public void reset()
    {
        row = column = startX = startY = rowAnchor = columnAnchor = flags = 0;
        rowOffset = columnOffset = 0;
        imageData = null;
        blipType = null;
        clientRect = null;
        clientAnchor = null;
        fillColour = null;
        hyperlink = toolTip = null;
    }
}
