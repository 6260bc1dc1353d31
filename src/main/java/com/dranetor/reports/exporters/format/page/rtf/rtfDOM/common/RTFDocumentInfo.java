/*
 * Writes an info group whose creation time is taken once, when the object is built rather than
 * when write is called; seconds are not written.
 */
package com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common;

import java.io.IOException;
import java.time.LocalDateTime;

/**
 * The document's information group. It records when the document was created.
 */
public class RTFDocumentInfo
{
  private final LocalDateTime created = LocalDateTime.now();
  
  public void write(IRTFWriter writer)
    throws IOException
  {
    writer.write("{\\info{\\creatim\\yr" + this.created.getYear() + "\\mo" + this.created.getMonthValue() +
      "\\dy" + this.created.getDayOfMonth() + "\\hr" + this.created.getHour() + "\\min" +
      this.created.getMinute() + "}}");
  }
}
