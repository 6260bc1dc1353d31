/*
 * Exception that only wraps the cause of a failed save or load.
 */
package com.jalrolor.reports.common;

/**
 * Thrown when an object can't be saved to or loaded from an archive.
 */
public class SaveLoadException extends CrystalException
{
    public SaveLoadException(Throwable cause)
    {
        super(cause);
    }
}
