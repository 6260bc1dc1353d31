/*
 * Gives the RTF tables the logger they use for debug messages.
 */
package com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common;

import com.dranetor.reports.common.logging.ILoggerService;

/**
 * The document the RTF tables belong to.
 */
public interface IRTFDocument
{
  ILoggerService getLogger();
}
