/*
 * Logging contract with a warn-level check and a warn call that carries a throwable.
 */
package com.torvevia.foundation.logging;

/**
 * A named logger.
 */
public interface ILogger
{
    boolean isWarnEnabled();

    void warn(Object message, Throwable throwable);
}
