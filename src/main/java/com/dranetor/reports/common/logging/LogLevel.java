/*
 * Levels a caller checks with isEnabled before it builds a costly message.
 */
package com.dranetor.reports.common.logging;

/**
 * Logging levels, from the most to the least detailed.
 */
public enum LogLevel
{
    DEBUG,
    INFO,
    WARN,
    ERROR
}
