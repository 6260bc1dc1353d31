/*
 * Mirrors the initialize, reset and copyFrom calls of RTFTextFormatState, but holds no state, and
 * every method returns at once, ignoring its arguments.
 */
package com.dranetor.reports.exporters.format.page.rtf.rtfDOM.flow;

import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.IRTFDocument;
import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.IRTFWriter;
import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.RTFColorTable;

/**
 * The format of the current paragraph. No caller sets paragraph formats (such as tab stops), so
 * the state holds nothing; the \pard that starts a new paragraph clears them in the output.
 */
public class RTFParagraphFormatState
{
  /**
   * None of the arguments are kept, so nothing here needs the writer or tables to be non-null.
   */
  public void initialize(IRTFWriter writer, RTFColorTable colorTable, IRTFDocument document)
  {
  }
  
  public void reset()
  {
  }
  
  public void copyFrom(RTFParagraphFormatState other)
  {
  }
}
