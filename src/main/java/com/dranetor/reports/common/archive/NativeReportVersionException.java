/*
 * A report version exception for native format reports. Four constructors pass the common resource
 * factory with one shared key constant. Two others forward a wrapped CrystalException or
 * IOException along with the messages.
 */
package com.dranetor.reports.common.archive;

import com.jalrolor.reports.common.CommonResources;
import com.jalrolor.reports.common.CrystalException;

import java.io.IOException;

/**
 * Thrown for native format reports, which are not supported.
 */
public class NativeReportVersionException extends ReportVersionException {

    /**
     * The message key resolved through the common resource factory; it is shared by the four
     * constructors that take a factory.
     */
    private static final String nativeReportsKey = "NativeReportsNotSupported";

    /**
     * The messages come first; an optional argument and an optional cause follow in the longer
     * forms.
     */
    public NativeReportVersionException(String strMessage, String strDebugMessage) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), nativeReportsKey);
    }

    public NativeReportVersionException(String strMessage, String strDebugMessage, Throwable e) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), nativeReportsKey, e);
    }

    public NativeReportVersionException(String strMessage, String strDebugMessage, Object arg) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), nativeReportsKey, arg);
    }

    public NativeReportVersionException(String strMessage, String strDebugMessage, Object arg, Throwable e) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), nativeReportsKey, arg, e);
    }

    /**
     * Neither wrapping form passes a factory or key; they differ only in whether a
     * CrystalException or an IOException is wrapped.
     */
    public NativeReportVersionException(String strMessage, String strDebugMessage, CrystalException wrappedException) {
        super(strMessage, strDebugMessage, wrappedException);
    }

    public NativeReportVersionException(String strMessage, String strDebugMessage, IOException wrappedException) {
        super(strMessage, strDebugMessage, wrappedException);
    }
}
