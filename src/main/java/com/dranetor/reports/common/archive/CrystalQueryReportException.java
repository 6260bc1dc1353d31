/*
 * An archive exception for reports built on Crystal Query. Every constructor but the wrapping one
 * supplies the common resource factory and the same message key, so callers pass only the messages
 * and an optional argument or cause.
 */
package com.dranetor.reports.common.archive;

import com.jalrolor.reports.common.CommonResources;
import com.jalrolor.reports.common.CrystalException;

/**
 * Thrown for reports using Crystal Query, which is not supported.
 */
public class CrystalQueryReportException extends ArchiveException {

    /**
     * The message key resolved through the common resource factory.
     */
    private static final String crystalQueryKey = "CrystalQueryNotSupported";

    public CrystalQueryReportException(String strMessage, String strDebugMessage) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), crystalQueryKey);
    }

    public CrystalQueryReportException(String strMessage, String strDebugMessage, Throwable e) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), crystalQueryKey, e);
    }

    public CrystalQueryReportException(String strMessage, String strDebugMessage, Object arg) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), crystalQueryKey, arg);
    }

    public CrystalQueryReportException(String strMessage, String strDebugMessage, Object arg, Throwable e) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), crystalQueryKey, arg, e);
    }

    /**
     * The wrapping form hands the CrystalException to the base class without a factory or key.
     */
    public CrystalQueryReportException(String strMessage, String strDebugMessage, CrystalException wrappedException) {
        super(strMessage, strDebugMessage, wrappedException);
    }
}
