/*
 * Keeps the document's colours in the order they are first used and writes them as the colortbl
 * group. getColorIndex adds unseen colours while the body is being written, so the table has to be
 * written after the body has asked for all its colours. setDefaultColors starts the list again.
 */
package com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common;

import com.dranetor.reports.common.logging.LogLevel;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The document's colour table. Colours are added as the body uses them, and the table is written
 * into the header at the end.
 */
public class RTFColorTable
{
  // The sixteen standard colours of a word processor's palette, as 0xRRGGBB.
  private static final int[] DEFAULT_COLORS = { 0x000000, 0x0000FF, 0x00FFFF, 0x00FF00, 0xFF00FF,
    0xFF0000, 0xFFFF00, 0xFFFFFF, 0x000080, 0x008080, 0x008000, 0x800080, 0x800000, 0x808000,
    0x808080, 0xC0C0C0 };
  
  private final IRTFDocument document;
  private final List<Integer> colors = new ArrayList<Integer>();
  
  public RTFColorTable(IRTFDocument document)
  {
    this.document = document;
  }
  
  // Starts the table again, with the standard colours or empty.
  public void setDefaultColors(boolean useDefaults)
  {
    this.colors.clear();
    if (useDefaults) {
      for (int rgb : DEFAULT_COLORS) {
        this.colors.add(rgb);
      }
    }
  }
  
  /**
   * Returns the index of the colour, adding it when it is new. Index 0 is the reader's automatic
   * colour, so the table's own colours start at 1.
   */
  public int getColorIndex(Color color)
  {
    // Alpha is dropped, so colours that differ only in transparency share one entry. The boxed
    // Integer makes indexOf compare by value.
    Integer rgb = color.getRGB() & 0xFFFFFF;
    int index = this.colors.indexOf(rgb);
    if (index < 0)
    {
      this.colors.add(rgb);
      index = this.colors.size() - 1;
    }
    // Example: with the sixteen defaults, red 0xFF0000 is at list position 5 and gets index 6, and
    // a new colour appended as the 17th entry gets 17.
    return index + 1;
  }
  
  public void write(IRTFWriter writer)
    throws IOException
  {
    if (this.document.getLogger().isEnabled(LogLevel.DEBUG)) {
      this.document.getLogger().logDebugMessage("in writeColorTable()");
    }
    // The lone semicolon after colortbl is the empty entry 0, which keeps the written positions in
    // step with the indexes getColorIndex returned.
    StringBuilder table = new StringBuilder("{\\colortbl;");
    for (int rgb : this.colors) {
      table.append("\\red").append(rgb >> 16).append("\\green").append((rgb >> 8) & 0xFF).
        append("\\blue").append(rgb & 0xFF).append(';');
    }
    writer.write(table.append('}').toString());
  }
}
