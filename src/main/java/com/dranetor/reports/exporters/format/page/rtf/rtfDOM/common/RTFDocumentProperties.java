/*
 * Writes a fixed string of two control words; it holds no state, so every instance writes the same
 * output.
 */
package com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common;

import java.io.IOException;

/**
 * Document-wide settings written after the default font: US English as the default language, and
 * the page layout view.
 */
public class RTFDocumentProperties
{
  public void write(IRTFWriter writer)
    throws IOException
  {
    writer.write("\\deflang1033\\viewkind1");
  }
}
