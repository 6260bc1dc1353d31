/*
 * An archive exception raised when a loaded report had no data saved with it. Four constructors
 * pass the common resource factory and the inline key "NoSavedData". The other two forward a
 * wrapped CrystalException or IOException with the messages.
 */
package com.dranetor.reports.common.archive;

import com.jalrolor.reports.common.CommonResources;
import com.jalrolor.reports.common.CrystalException;

import java.io.IOException;

/**
 * Used when loading a report that had no data saved with it.
 */
public class NoSavedDataException extends ArchiveException {

    /**
     * The key is a literal repeated in each factory-based constructor, with no shared constant.
     */
    public NoSavedDataException(String strMessage, String strDebugMessage) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), "NoSavedData");
    }

    public NoSavedDataException(String strMessage, String strDebugMessage, Throwable e) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), "NoSavedData", e);
    }

    public NoSavedDataException(String strMessage, String strDebugMessage, Object arg) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), "NoSavedData", arg);
    }

    public NoSavedDataException(String strMessage, String strDebugMessage, Object arg, Throwable e) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), "NoSavedData", arg, e);
    }

    /**
     * Wrapping forms pass neither factory nor key, only the messages and the wrapped exception.
     */
    public NoSavedDataException(String strMessage, String strDebugMessage, CrystalException wrappedException) {
        super(strMessage, strDebugMessage, wrappedException);
    }

    public NoSavedDataException(String strMessage, String strDebugMessage, IOException wrappedException) {
        super(strMessage, strDebugMessage, wrappedException);
    }
}
