/*
 * An archive exception for reports whose database type is a dictionary. Constructors other than
 * the wrapping one pass the common resource factory and one fixed key to ArchiveException, so
 * callers supply only the messages, an optional argument and an optional cause.
 */
package com.dranetor.reports.common.archive;

import com.jalrolor.reports.common.CommonResources;
import com.jalrolor.reports.common.CrystalException;

/**
 * Thrown for reports with a dictionary database type, which is not supported.
 */
public class DictionaryReportException extends ArchiveException {

    /**
     * The message key resolved through the common resource factory.
     */
    private static final String dictionaryKey = "DictionaryNotSupported";

    public DictionaryReportException(String strMessage, String strDebugMessage) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), dictionaryKey);
    }

    public DictionaryReportException(String strMessage, String strDebugMessage, Throwable e) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), dictionaryKey, e);
    }

    public DictionaryReportException(String strMessage, String strDebugMessage, Object arg) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), dictionaryKey, arg);
    }

    public DictionaryReportException(String strMessage, String strDebugMessage, Object arg, Throwable e) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), dictionaryKey, arg, e);
    }

    /**
     * Passes the wrapped CrystalException on with no factory or key.
     */
    public DictionaryReportException(String strMessage, String strDebugMessage, CrystalException wrappedException) {
        super(strMessage, strDebugMessage, wrappedException);
    }
}
