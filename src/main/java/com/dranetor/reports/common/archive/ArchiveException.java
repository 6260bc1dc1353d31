/*
 * Builds archive errors in two ways. One takes a resource key with optional arguments and a cause,
 * and passes them to CrystalException with the factory. The other wraps another exception, and
 * describe joins the given message with the wrapped one's.
 */
package com.dranetor.reports.common.archive;

import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.CrystalResourcesFactory;

import java.io.IOException;

/**
 * Base of the archive errors. The message is the localized text of the key; the two leading
 * strings (a message or area code and a debug message or id) only show when an exception is
 * wrapped without a key.
 */
public class ArchiveException extends CrystalException
{
    public ArchiveException(String strMessage, String strDebugMessage, CrystalResourcesFactory factory, String key)
    {
        // The keyed constructors ignore both leading strings.
        super(factory, key);
    }

    public ArchiveException(String strMessage, String strDebugMessage, CrystalResourcesFactory factory, String key, Throwable cause)
    {
        super(factory, key, null, cause);
    }

    public ArchiveException(String strMessage, String strDebugMessage, CrystalResourcesFactory factory, String key, Object arg)
    {
        super(factory, key, arg);
    }

    public ArchiveException(String strMessage, String strDebugMessage, CrystalResourcesFactory factory, String key, Object arg, Throwable cause)
    {
        // The single argument is wrapped in an array here, while the constructor above passes it
        // on as it is.
        super(factory, key, new Object[] {arg}, cause);
    }

    public ArchiveException(String strMessage, String strDebugMessage, CrystalException wrapped)
    {
        super(describe(strMessage, wrapped), wrapped);
    }

    public ArchiveException(String strMessage, String strDebugMessage, IOException wrapped)
    {
        super(describe(strMessage, wrapped), wrapped);
    }

    private static String describe(String strMessage, Exception wrapped)
    {
        String text = wrapped == null ? null : wrapped.getMessage();
        // strDebugMessage never reaches this method. "Load" with a wrapped "EOF" gives "Load:
        // EOF", "" with it gives "EOF", and "Load" with no wrapped message gives "Load".
        if (strMessage == null || strMessage.length() == 0)
        {
            return text;
        }
        return text == null ? strMessage : strMessage + ": " + text;
    }
}
