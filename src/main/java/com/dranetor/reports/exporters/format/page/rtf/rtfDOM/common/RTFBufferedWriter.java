/*
 * Wraps a Writer in a BufferedWriter and writes RTF, keeping one bit of state between calls:
 * whether the last control text ended in a control word. writeText uses that bit to insert a
 * delimiter space. writeString escapes its text and then passes it to writeText, so escaped text
 * gets the same treatment. close is guarded, so repeated calls close the stream only once.
 */
package com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * A buffered RTF writer. It remembers whether the last control text ended in a control word, and
 * then puts a space before text that would otherwise run into that word.
 */
public class RTFBufferedWriter implements IRTFWriter
{
  private final BufferedWriter out;
  private boolean closed;
  /**
   * Only write can set this flag, and every non-empty writeText clears it.
   */
  private boolean pendingDelimiter;
  
  public RTFBufferedWriter(Writer writer, int bufferSize)
  {
    this.out = new BufferedWriter(writer, bufferSize);
  }
  
  public RTFBufferedWriter(Writer writer)
  {
    this.out = new BufferedWriter(writer);
  }
  
  public void write(String controlText)
    throws IOException
  {
    if (controlText.length() > 0)
    {
      this.out.write(controlText);
      // An empty string leaves the flag unchanged, since nothing was appended after the previous
      // word.
      this.pendingDelimiter = endsInControlWord(controlText);
    }
  }
  
  public void writeText(String text)
    throws IOException
  {
    if (text.length() == 0) {
      return;
    }
    // A letter, digit, hyphen or space would be read as part of the word or as its delimiter.
    char first = text.charAt(0);
    // Example: after control text ending in \b, the text old is written as " old", so the reader
    // sees \b and then old, not one word \bold. A non-ASCII first character gets no space.
    if ((this.pendingDelimiter) && (first < 128) && ((first == ' ') || (first == '-') || (Character.isLetterOrDigit(first)))) {
      this.out.write(' ');
    }
    this.out.write(text);
    this.pendingDelimiter = false;
  }
  
  public void writeString(String text, boolean escapeUnicode, boolean greedy)
    throws IOException
  {
    StringBuilder escaped = new StringBuilder(text.length() + 16);
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      if ((c == '\\') || (c == '{') || (c == '}')) {
        escaped.append('\\').append(c);
      } else if ((c == '\n') && (greedy)) {
        escaped.append("\\line ");
      } else if ((c == '\t') && (greedy)) {
        escaped.append("\\tab ");
      } else if (c < ' ') {
        // All other characters below space are dropped here, including line feeds and tabs when
        // greedy is false.
        continue;
      } else if ((c > 127) && (escapeUnicode)) {
        // \\u takes a signed 16-bit value; the ? is the one fallback character \\uc1 announces.
        escaped.append("\\u").append((int)(short)c).append('?');
      } else {
        escaped.append(c);
      }
    }
    writeText(escaped.toString());
  }
  
  public void flush()
    throws IOException
  {
    this.out.flush();
  }
  
  public void close()
    throws IOException
  {
    // The document closes the body writer in writeTo and again in close.
    if (!this.closed)
    {
      this.closed = true;
      this.out.close();
    }
  }
  
  // True when the text ends in a backslash, letters and an optional signed number.
  private static boolean endsInControlWord(String text)
  {
    int i = text.length();
    // Example: for \fs-24 the digits 24 are skipped, then the minus, then fs, and the backslash
    // before them gives true. \- and abc give false, because no letters follow a backslash.
    while ((i > 0) && (text.charAt(i - 1) >= '0') && (text.charAt(i - 1) <= '9')) {
      i--;
    }
    // A minus counts only when at least one digit follows it, so text ending in a bare hyphen is
    // not read as a signed number.
    if ((i > 0) && (i < text.length()) && (text.charAt(i - 1) == '-')) {
      i--;
    }
    int end = i;
    while ((i > 0) && (isAsciiLetter(text.charAt(i - 1)))) {
      i--;
    }
    return (i < end) && (i > 0) && (text.charAt(i - 1) == '\\');
  }
  
  private static boolean isAsciiLetter(char c)
  {
    return ((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z'));
  }
}
