/*
 * Writes the RTF style sheet group of a document, holding only the Normal style. initialize must
 * run before write, which reads the logger from the document it was given.
 */
package com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common;

import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.flow.RTFDefaults;
import com.dranetor.reports.common.logging.LogLevel;

import java.io.IOException;

/**
 * The document's style sheet. It holds the Normal style, in the base format: font 0 at the
 * default size.
 */
public class RTFStyleSheet
{
  private IRTFDocument document;
  
  public void initialize(IRTFDocument document)
  {
    this.document = document;
  }
  
  public void write(IRTFWriter writer)
    throws IOException
  {
    if (this.document.getLogger().isEnabled(LogLevel.DEBUG)) {
      this.document.getLogger().logDebugMessage("in writeStyleSheet()");
    }
    // With DEFAULT_SIZE 20 this writes {\stylesheet{\f0\fs20\snext0 Normal;}}, where \snext0 makes
    // the style after Normal be style 0 again.
    writer.write("{\\stylesheet{\\f0\\fs" + RTFDefaults.DEFAULT_SIZE + "\\snext0 Normal;}}");
  }
  
  // Public, so the document can release the sheet when it closes.
  public void finalize()
  {
    this.document = null;
  }
}
