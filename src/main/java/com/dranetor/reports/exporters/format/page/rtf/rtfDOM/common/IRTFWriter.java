/*
 * Abstracts where RTF output goes, so the table, header and info writers can emit control words
 * and text without knowing the stream. Control text goes through write, and document text goes
 * through writeText or writeString.
 */
package com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common;

import java.io.IOException;

/**
 * Output of RTF. write takes control text as is, writeText takes plain text as is, and
 * writeString escapes the text first.
 */
public interface IRTFWriter
{
  void write(String controlText) throws IOException;
  
  void writeText(String text) throws IOException;
  
  /**
   * Escapes backslashes and braces. With escapeUnicode, characters past ASCII become \\uN?; with
   * greedy, line feeds and tabs are kept as \\line and \\tab, otherwise control characters are
   * dropped.
   */
  void writeString(String text, boolean escapeUnicode, boolean greedy) throws IOException;
  
  void flush() throws IOException;
  
  void close() throws IOException;
}
