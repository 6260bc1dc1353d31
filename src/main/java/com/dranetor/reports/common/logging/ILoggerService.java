/*
 * Declares a level check and three ways to log.
 */
package com.dranetor.reports.common.logging;

/**
 * The logging service the exporters write to.
 */
public interface ILoggerService
{
    /**
     * Lets callers skip building a message that would not be logged.
     */
    boolean isEnabled(LogLevel level);

    void logDebugMessage(CharSequence message);

    void logInfo(String message);

    void logThrowable(String message, Throwable throwable);
}
