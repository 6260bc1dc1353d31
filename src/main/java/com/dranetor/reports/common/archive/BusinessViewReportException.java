/*
 * An archive exception for reports that use business views. Each constructor fills in the common
 * resource factory and one fixed message key, so callers give only the message, debug text and an
 * optional argument or cause.
 */
package com.dranetor.reports.common.archive;

import com.jalrolor.reports.common.CommonResources;
import com.jalrolor.reports.common.CrystalException;

/**
 * Thrown for reports with business views, which are not supported.
 */
public class BusinessViewReportException extends ArchiveException {

    /**
     * The message key looked up through the common resource factory; every constructor except the
     * wrapping one passes it.
     */
    private static final String businessViewsKey = "BusinessViewsNotSupported";

    public BusinessViewReportException(String strMessage, String strDebugMessage) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), businessViewsKey);
    }

    public BusinessViewReportException(String strMessage, String strDebugMessage, Throwable e) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), businessViewsKey, e);
    }

    public BusinessViewReportException(String strMessage, String strDebugMessage, Object arg) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), businessViewsKey, arg);
    }

    public BusinessViewReportException(String strMessage, String strDebugMessage, Object arg, Throwable e) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), businessViewsKey, arg, e);
    }

    /**
     * Wraps another CrystalException; neither factory nor key is passed, so the fixed key plays no
     * part here.
     */
    public BusinessViewReportException(String strMessage, String strDebugMessage, CrystalException wrappedException) {
        super(strMessage, strDebugMessage, wrappedException);
    }
}
