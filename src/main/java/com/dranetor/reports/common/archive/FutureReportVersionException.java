/*
 * A report version exception for a report file from a newer version than this client. Four
 * constructors supply the common resource factory and the key "FutureReportsNotSupported" written
 * inline in each. The other two pass only the messages and a wrapped exception.
 */
package com.dranetor.reports.common.archive;

import com.jalrolor.reports.common.CommonResources;
import com.jalrolor.reports.common.CrystalException;

import java.io.IOException;

/**
 * Thrown for a report file from a newer version than this client.
 */
public class FutureReportVersionException extends ReportVersionException {

    /**
     * Each factory-based constructor repeats the same literal key, so changing the key means
     * editing all four.
     */
    public FutureReportVersionException(String strMessage, String strDebugMessage) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), "FutureReportsNotSupported");
    }

    public FutureReportVersionException(String strMessage, String strDebugMessage, Throwable e) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), "FutureReportsNotSupported", e);
    }

    public FutureReportVersionException(String strMessage, String strDebugMessage, Object arg) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), "FutureReportsNotSupported", arg);
    }

    public FutureReportVersionException(String strMessage, String strDebugMessage, Object arg, Throwable e) {
        super(strMessage, strDebugMessage, CommonResources.getFactory(), "FutureReportsNotSupported", arg, e);
    }

    /**
     * The two wrapping constructors take either a CrystalException or an IOException and pass it
     * on without a factory or key.
     */
    public FutureReportVersionException(String strMessage, String strDebugMessage, CrystalException wrappedException) {
        super(strMessage, strDebugMessage, wrappedException);
    }

    public FutureReportVersionException(String strMessage, String strDebugMessage, IOException wrappedException) {
        super(strMessage, strDebugMessage, wrappedException);
    }
}
