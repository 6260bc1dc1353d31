/*
 * Adapts log4j to ILogger: each call wraps the log4j logger of the given name in a new anonymous
 * ILogger that forwards the level check and warn calls to it.
 */
package com.torvevia.foundation.logging;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Hands out loggers backed by log4j loggers of the same name.
 */
public class LoggerManager
{
    /**
     * Private, so the class is used only through its static factory method.
     */
    private LoggerManager()
    {
    }

    public static ILogger getLogger(String name)
    {
        final Logger logger = Logger.getLogger(name);
        return new ILogger()
        {
            public boolean isWarnEnabled()
            {
                return logger.isEnabledFor(Level.WARN);
            }

            public void warn(Object message, Throwable throwable)
            {
                logger.warn(message, throwable);
            }
        };
    }
}
