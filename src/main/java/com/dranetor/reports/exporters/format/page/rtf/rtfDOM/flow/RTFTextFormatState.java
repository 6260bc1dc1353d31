/*
 * Tracks bold, italic and size of RTF text and emits only the control words that differ from the
 * previous format. Each setter snapshots the old state, changes one field and, while committed,
 * writes the difference; snapshot and restore let a caller return to a saved format, and write
 * emits the whole format from \plain.
 */
package com.dranetor.reports.exporters.format.page.rtf.rtfDOM.flow;

import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.IRTFDocument;
import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.IRTFWriter;
import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.RTFColorTable;
import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.RTFFontTable;

import java.io.IOException;

/**
 * A character format: bold, italic and size, in font 0. While the state is committed, each change
 * is written to the writer at once; otherwise it is only recorded.
 */
public class RTFTextFormatState
  implements Comparable<RTFTextFormatState>
{
  private IRTFWriter writer;
  /**
   * Starts committed, so setters write at once unless setCommitted(false) is called first.
   */
  private boolean committed = true;
  private boolean bold;
  private boolean italic;
  private int fontSize = RTFDefaults.DEFAULT_SIZE;
  
  /**
   * Only the writer is kept; the colour table, font table and document are ignored, and reset
   * returns the fields to the base format.
   */
  public void initialize(IRTFWriter writer, RTFColorTable colorTable, RTFFontTable fontTable, IRTFDocument document)
  {
    this.writer = writer;
    reset();
  }
  
  public void setCommitted(boolean committed)
  {
    this.committed = committed;
  }
  
  // Back to the base format, without writing anything.
  public void reset()
  {
    this.bold = false;
    this.italic = false;
    this.fontSize = RTFDefaults.DEFAULT_SIZE;
  }
  
  // Copies the format, the writer and the committed flag.
  public void copyFrom(RTFTextFormatState other)
  {
    this.writer = other.writer;
    this.committed = other.committed;
    this.bold = other.bold;
    this.italic = other.italic;
    this.fontSize = other.fontSize;
  }
  
  /**
   * The copy shares the writer and keeps the committed flag.
   */
  public RTFTextFormatState snapshot()
  {
    RTFTextFormatState copy = new RTFTextFormatState();
    copy.copyFrom(this);
    return copy;
  }
  
  // Takes the saved format back, writing the words for the difference while committed.
  public void restore(RTFTextFormatState saved)
    throws IOException
  {
    if (this.committed) {
      // The roles are reversed here: saved is the target and this the current format, so going
      // from current bold to a plain saved state writes \b0.
      saved.writeChanges(this, this.writer);
    }
    copyFrom(saved);
  }
  
  public int compareTo(RTFTextFormatState other)
  {
    // Orders by bold, then italic, then size, with false before true; writer and committed flag
    // are ignored.
    int result = Boolean.compare(this.bold, other.bold);
    if (result == 0) {
      result = Boolean.compare(this.italic, other.italic);
    }
    if (result == 0) {
      result = Integer.compare(this.fontSize, other.fontSize);
    }
    return result;
  }
  
  // Writes the words that turn the previous format into this one.
  public void writeChanges(RTFTextFormatState previous, IRTFWriter out)
    throws IOException
  {
    StringBuilder words = new StringBuilder();
    if (this.bold != previous.bold) {
      words.append(this.bold ? "\\b" : "\\b0");
    }
    if (this.italic != previous.italic) {
      words.append(this.italic ? "\\i" : "\\i0");
    }
    if (this.fontSize != previous.fontSize) {
      words.append("\\fs").append(this.fontSize);
    }
    out.write(words.toString());
  }
  
  /**
   * Writes the whole format from \plain on. It ends with a space, because the body that follows
   * it in the document comes from another writer and may start with text.
   */
  public void write(IRTFWriter out)
    throws IOException
  {
    // The reset copy is the base format, so only words that leave the base are appended; bold at
    // 24 half-points gives \plain\f0\fs20\b\fs24 followed by a space.
    RTFTextFormatState plain = snapshot();
    plain.reset();
    out.write("\\plain\\f0\\fs" + RTFDefaults.DEFAULT_SIZE);
    writeChanges(plain, out);
    out.write(" ");
  }
  
  public void setBold(boolean bold)
    throws IOException
  {
    // Setting the same value again writes an empty string, since writeChanges finds no difference.
    RTFTextFormatState previous = snapshot();
    this.bold = bold;
    commit(previous);
  }
  
  public void setItalic(boolean italic)
    throws IOException
  {
    RTFTextFormatState previous = snapshot();
    this.italic = italic;
    commit(previous);
  }
  
  // The size in half-points.
  public void setFontSize(int fontSize)
    throws IOException
  {
    RTFTextFormatState previous = snapshot();
    this.fontSize = fontSize;
    commit(previous);
  }
  
  private void commit(RTFTextFormatState previous)
    throws IOException
  {
    if (this.committed) {
      writeChanges(previous, this.writer);
    }
  }
}
