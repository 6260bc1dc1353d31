/*
 * Mutable holder for every formatting attribute of one cell: alignment, wrap, protection,
 * rotation, indent, font, number format, borders and fill. The options bitmask records which
 * attribute groups count as applied. Each ATTR_ constant is one bit, so groups combine with a
 * bitwise OR. clone returns a field-by-field shallow copy through Object.clone. The copy shares
 * the same Color and String instances, and those types cannot be changed through either copy.
 */
package com.dranetor.reports.exporters.excel.libs.biff;

import java.awt.Color;

/**
 * This class defines the formatting for an excel cell.
 * 
 * 
 */
public class BIFFCellFormat implements Cloneable 
{
    
    /**
     * Each flag is a separate bit from 0x1 up to 0x100, and all nine fit in a short. For example,
     * ATTR_FONT_SET | ATTR_WRAP_SET gives 0x101.
     */
    public static final short ATTR_FONT_SET = 0x1;
    public static final short ATTR_ALIGN_SET = 0x2;
    public static final short ATTR_BORDER_SET = 0x4;
    public static final short ATTR_PATTERN_SET = 0x8;
    public static final short ATTR_PROTECTION_SET = 0x10;
    public static final short ATTR_NUMBER_FORMAT_SET = 0x20;
    public static final short ATTR_TEXT_RTTA_SET = 0x40;
    public static final short ATTR_ROTATION_SET = 0x80;
    public static final short ATTR_WRAP_SET = 0x100;
    
    /**
     * Starts at zero, so a new format has no attribute group marked as set.
     */
    public short options = 0; //A set of attribute flags which specify if these attributes are applied to the cell.

    //Alignment
    public BIFFEnums.HorizontalAlignment horizontalAlignment = BIFFEnums.HorizontalAlignment.GENERAL;
    
    public BIFFEnums.VerticalAlignment verticalAlignment = BIFFEnums.VerticalAlignment.BOTTOM;
    
    //Patterns aka background
    public BIFFEnums.FillPattern fillPattern = BIFFEnums.FillPattern.NONE; //no fill.
    
    //ReadingOrder and text direction.
    public BIFFEnums.CellReadingOrder readingOrder = BIFFEnums.CellReadingOrder.CONTEXT;
    
    public boolean wrapText = false;
    
    public boolean locked = false;
    public boolean hidden = false;
    
    /** 
     * The degree of rotation of the cell's text.
     */
    public int rotation = 0;  //Text Rotation
    
    public byte indent = 0;

    
    //Font related properties.
    public String fontName = BIFFConstants.DEFAULT_FONT_NAME;
    public float fontSize = 10.0f;
    public java.awt.Color fontColour = Color.black;    
    
    //Formatting.
    public byte fontIndex;
    /**
     * fontIndex has no initializer and so starts at 0, the same as formatIndex.
     */
    public byte formatIndex = 0;
    
    public boolean bold;
    public boolean italic;
    public boolean underline;
    public boolean strikethrough;
    public boolean shadow;
    public boolean outline;
    
    //Border Style
    public BIFFEnums.BorderLineStyle leftBorderStyle = BIFFEnums.BorderLineStyle.NONE;
    public BIFFEnums.BorderLineStyle rightBorderStyle = BIFFEnums.BorderLineStyle.NONE;
    public BIFFEnums.BorderLineStyle topBorderStyle = BIFFEnums.BorderLineStyle.NONE;
    public BIFFEnums.BorderLineStyle bottomBorderStyle = BIFFEnums.BorderLineStyle.NONE;
    
    //Border Color.
    public java.awt.Color leftBorderColour = null;
    public java.awt.Color rightBorderColour = null;
    public java.awt.Color topBorderColour = null;
    public java.awt.Color bottomBorderColour = null;
    
    //Fill colours.
    public java.awt.Color fillBackgroundColour = null;
    public java.awt.Color patternColour = null;
 
    
	/**
	 * The class implements Cloneable, so super.clone() does not throw here. The catch path that
	 * yields null is only a fallback, which the assert reports when assertions are enabled.
	 */
	@Override
	public BIFFCellFormat clone(){
		BIFFCellFormat clonedCellFormat;
		try {
			clonedCellFormat = (BIFFCellFormat) super.clone();
		} catch (CloneNotSupportedException e) {
			clonedCellFormat = null;
		}
        assert ( null != clonedCellFormat);
        return clonedCellFormat;
	}

}
