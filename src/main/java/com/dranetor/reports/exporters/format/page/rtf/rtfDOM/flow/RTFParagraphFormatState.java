package com.dranetor.reports.exporters.format.page.rtf.rtfDOM.flow;

import com.crystalreports.sdk.enums.AlignmentType;
import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.IRTFDocument;
import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.IRTFWriter;
import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.RTFColorTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.text.TabStop;

/**
 * The format of the current paragraph: its tab stops, kept in position order.
 */
public class RTFParagraphFormatState
{
  // The RTF tab kind words by TabStop alignment code. Left tabs need no word.
  private static final String[] TAB_KIND_WORDS = { "", "\\tqr", "\\tqc", "", "\\tqdec" };
  private static final RTFHelpers.TabStopComparator TAB_ORDER = new RTFHelpers.TabStopComparator();
  
  private IRTFWriter writer;
  private final List<TabStop> tabStops = new ArrayList<TabStop>();
  
  public void initialize(IRTFWriter writer, RTFColorTable colorTable, IRTFDocument document)
  {
    this.writer = writer;
    reset();
  }
  
  // Forgets the tab stops; the \pard that starts a new paragraph clears them in the output.
  public void reset()
  {
    this.tabStops.clear();
  }
  
  public void copyFrom(RTFParagraphFormatState other)
  {
    this.writer = other.writer;
    this.tabStops.clear();
    this.tabStops.addAll(other.tabStops);
  }
  
  // Sets a tab stop in the current paragraph and writes it, unless there is one at that position.
  public void addTabStop(int position, AlignmentType alignment)
    throws IOException
  {
    TabStop tabStop = new TabStop(position, RTFHelpers.toAlignmentCode(alignment), TabStop.LEAD_NONE);
    int index = Collections.binarySearch(this.tabStops, tabStop, TAB_ORDER);
    if (index >= 0) {
      return;
    }
    this.tabStops.add(-index - 1, tabStop);
    this.writer.write(TAB_KIND_WORDS[tabStop.getAlignment()] + "\\tx" + position);
  }
}
