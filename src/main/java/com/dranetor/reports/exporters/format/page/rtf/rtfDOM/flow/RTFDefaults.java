/*
 * Holds constants for the base text format; DEFAULT_SIZE is read by both the style sheet and the
 * text format state, so the two agree.
 */
package com.dranetor.reports.exporters.format.page.rtf.rtfDOM.flow;

/**
 * The base text format of an RTF document.
 */
public final class RTFDefaults
{
  // The family word of the default font, Arial, a sans-serif face (written as \fswiss).
  public static final String DEFAULT_FONT_FAMILY = "swiss";
  // The base font size in half-points, so 10 pt (written as \fs20).
  public static final int DEFAULT_SIZE = 20;
  
  private RTFDefaults()
  {
  }
}
