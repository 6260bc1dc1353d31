/*
 * Carries the placement data of one picture as an immutable ImageFormatInfo. Size, scale and crop
 * numbers are fixed at construction and read back through getters, and getPropertiesString turns
 * the optional border into RTF words using the document's colour table.
 */
package com.dranetor.reports.exporters.format.page.rtf.rtfDOM.flow;

import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.RTFColorTable;

import java.awt.Color;

/**
 * Placement of report images in the RTF output. ImageFormatInfo carries what
 * RTFDocument.writeImage needs to size, scale, crop and frame one picture.
 */
public class RTFGraphicProcessor
{
  /**
   * All fields are final, so an instance never changes after construction.
   */
  public static class ImageFormatInfo
  {
    private final int width;
    private final int height;
    /**
     * Scales are percentages, so 100 leaves an axis at its width or height.
     */
    private final int scaleX;
    private final int scaleY;
    private final int cropLeft;
    private final int cropRight;
    private final int cropTop;
    private final int cropBottom;
    // null for no border.
    private final Color borderColor;
    
    /**
     * Sizes and crops in twips, scales in percent.
     */
    public ImageFormatInfo(int width, int height, int scaleX, int scaleY, int cropLeft, int cropRight, int cropTop, int cropBottom, Color borderColor)
    {
      this.width = width;
      this.height = height;
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      this.cropLeft = cropLeft;
      this.cropRight = cropRight;
      this.cropTop = cropTop;
      this.cropBottom = cropBottom;
      this.borderColor = borderColor;
    }
    
    /**
     * The picture's own words as a JavaPrintf format, where %i is the shape id, used as the
     * picture's tag. A border colour adds a single 0.5 pt border in that colour.
     */
    public String getPropertiesString(RTFColorTable colorTable)
    {
      // The tag word is always present; only the border words depend on the instance.
      String words = "\\bliptag%i";
      // The colour table is read only here, so a call without a border colour may pass a null
      // table; a border whose colour has index 3 gives \bliptag%i\brdrs\brdrw10\brdrcf3.
      if (this.borderColor != null) {
        words += "\\brdrs\\brdrw10\\brdrcf" + colorTable.getColorIndex(this.borderColor);
      }
      return words;
    }
    
    public int getWidth()
    {
      return this.width;
    }
    
    public int getHeight()
    {
      return this.height;
    }
    
    public int getScaleX()
    {
      return this.scaleX;
    }
    
    public int getScaleY()
    {
      return this.scaleY;
    }
    
    public int getCropLeft()
    {
      return this.cropLeft;
    }
    
    public int getCropRight()
    {
      return this.cropRight;
    }
    
    public int getCropTop()
    {
      return this.cropTop;
    }
    
    public int getCropBottom()
    {
      return this.cropBottom;
    }
  }
}
