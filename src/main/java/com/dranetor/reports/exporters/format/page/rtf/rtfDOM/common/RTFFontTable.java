/*
 * Collects fonts in the order they are first used, matching them by their full entry text, and
 * writes them as the fonttbl group with each font's index as its \f number. initialize must be
 * called before addFont, because addFont logs through the document that initialize sets. close
 * drops both the fonts and the document.
 */
package com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common;

import com.dranetor.reports.common.logging.LogLevel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The document's font table. A font's index is its place in the order it was first added.
 */
public class RTFFontTable
{
  private IRTFDocument document;
  // Each entry holds the font's words after \fN and its name, e.g. "\fswiss\fcharset0\fprq0 Arial".
  private final List<String> fonts = new ArrayList<String>();
  
  public void initialize(IRTFDocument document)
  {
    this.document = document;
    this.fonts.clear();
  }
  
  /**
   * Returns the index of the font, adding it when the table has no font of that family, charset,
   * pitch and face yet. The family is the RTF family word without its \f, such as "swiss".
   */
  public int addFont(String family, int charset, int pitch, String face)
  {
    // Example: ("swiss", 0, 2, "Arial") makes the entry \fswiss\fcharset0\fprq2 Arial. A call with
    // a different face, charset or pitch makes a new entry.
    String entry = "\\f" + family + "\\fcharset" + charset + "\\fprq" + pitch + " " + face;
    int index = this.fonts.indexOf(entry);
    if (index < 0)
    {
      this.fonts.add(entry);
      index = this.fonts.size() - 1;
      if (this.document.getLogger().isEnabled(LogLevel.DEBUG)) {
        this.document.getLogger().logDebugMessage("font added: " + entry);
      }
    }
    return index;
  }
  
  public void close()
  {
    this.fonts.clear();
    this.document = null;
  }
  
  public void write(IRTFWriter writer)
    throws IOException
  {
    StringBuilder table = new StringBuilder("{\\fonttbl");
    for (int i = 0; i < this.fonts.size(); i++) {
      // Indexes here are zero-based, unlike the colour table's, because the list position itself
      // is the number written after \f.
      table.append("{\\f").append(i).append(this.fonts.get(i)).append(";}");
    }
    writer.write(table.append('}').toString());
  }
}
