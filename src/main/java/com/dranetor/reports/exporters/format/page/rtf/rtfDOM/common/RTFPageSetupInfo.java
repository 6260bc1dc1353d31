package com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common;

import java.io.IOException;

/**
 * Paper size and margins in twips. The default is a Letter page with one-inch margins.
 */
public class RTFPageSetupInfo
{
  private int paperWidth;
  private int paperHeight;
  private int leftMargin;
  private int rightMargin;
  private int topMargin;
  private int bottomMargin;
  
  public RTFPageSetupInfo()
  {
    this(12240, 15840, 1440, 1440, 1440, 1440);
  }
  
  public RTFPageSetupInfo(int paperWidth, int paperHeight, int leftMargin, int rightMargin, int topMargin, int bottomMargin)
  {
    this.paperWidth = paperWidth;
    this.paperHeight = paperHeight;
    this.leftMargin = leftMargin;
    this.rightMargin = rightMargin;
    this.topMargin = topMargin;
    this.bottomMargin = bottomMargin;
  }
  
  public void copyFrom(RTFPageSetupInfo other)
  {
    this.paperWidth = other.paperWidth;
    this.paperHeight = other.paperHeight;
    this.leftMargin = other.leftMargin;
    this.rightMargin = other.rightMargin;
    this.topMargin = other.topMargin;
    this.bottomMargin = other.bottomMargin;
  }
  
  public boolean equals(Object o)
  {
    if (!(o instanceof RTFPageSetupInfo)) {
      return false;
    }
    RTFPageSetupInfo other = (RTFPageSetupInfo)o;
    return (this.paperWidth == other.paperWidth) && (this.paperHeight == other.paperHeight) &&
      (this.leftMargin == other.leftMargin) && (this.rightMargin == other.rightMargin) &&
      (this.topMargin == other.topMargin) && (this.bottomMargin == other.bottomMargin);
  }
  
  public int hashCode()
  {
    return ((this.paperWidth * 31 + this.paperHeight) * 31 + this.leftMargin + this.rightMargin) * 31 +
      this.topMargin + this.bottomMargin;
  }
  
  /**
   * Writes the setup both as document words and as section words, since it serves the document
   * header and each new section.
   */
  public void write(IRTFWriter writer)
    throws IOException
  {
    StringBuilder words = new StringBuilder();
    words.append("\\paperw").append(this.paperWidth).append("\\paperh").append(this.paperHeight).
      append("\\margl").append(this.leftMargin).append("\\margr").append(this.rightMargin).
      append("\\margt").append(this.topMargin).append("\\margb").append(this.bottomMargin).
      append("\\pgwsxn").append(this.paperWidth).append("\\pghsxn").append(this.paperHeight).
      append("\\marglsxn").append(this.leftMargin).append("\\margrsxn").append(this.rightMargin).
      append("\\margtsxn").append(this.topMargin).append("\\margbsxn").append(this.bottomMargin);
    if (this.paperWidth > this.paperHeight) {
      words.append("\\landscape\\lndscpsxn");
    }
    writer.write(words.toString());
  }
}
