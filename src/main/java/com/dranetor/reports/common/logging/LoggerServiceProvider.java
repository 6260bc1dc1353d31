/*
 * Adapts ILoggerService to a log4j Logger. Level checks map onto the logger's own checks, and
 * messages go straight to its debug, info or error methods. The logger is fixed at construction.
 */
package com.dranetor.reports.common.logging;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * The default logging service, on log4j.
 */
public class LoggerServiceProvider implements ILoggerService
{
    private final Logger logger;

    public LoggerServiceProvider()
    {
        // All instances made this way share one log4j category, since log4j returns the same
        // Logger for the same name.
        this(Logger.getLogger("com.dranetor.reports"));
    }

    public LoggerServiceProvider(Logger logger)
    {
        this.logger = logger;
    }

    public boolean isEnabled(LogLevel level)
    {
        switch (level)
        {
            case DEBUG:
                return logger.isDebugEnabled();
            case INFO:
                return logger.isInfoEnabled();
            case WARN:
                return logger.isEnabledFor(Level.WARN);
            // ERROR lands here. A null level never gets here, because a switch on a null enum
            // throws NullPointerException.
            default:
                return logger.isEnabledFor(Level.ERROR);
        }
    }

    public void logDebugMessage(CharSequence message)
    {
        // A null message is passed on as null instead of failing on toString.
        logger.debug(message == null ? null : message.toString());
    }

    public void logInfo(String message)
    {
        logger.info(message);
    }

    public void logThrowable(String message, Throwable throwable)
    {
        logger.error(message, throwable);
    }
}
