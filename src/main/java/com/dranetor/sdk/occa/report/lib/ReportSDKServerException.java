/*
 * Marks server-side failures with an error code and a message, optionally with a cause. The two
 * static helpers build and throw it in one call.
 */
package com.dranetor.sdk.occa.report.lib;

/**
 * A failure reported by, or while talking to, the report server.
 */
public class ReportSDKServerException extends ReportSDKException {
    public ReportSDKServerException(int errorCode, String message) {
        super(errorCode, message);
    }

    public ReportSDKServerException(int errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }

    /**
     * Always throws and never returns normally; the compiler does not know that, so code after a
     * call may still need a return or throw.
     */
    public static void throwReportSDKServerException(int errorCode, String message) throws ReportSDKServerException {
        throw new ReportSDKServerException(errorCode, message);
    }

    public static void throwReportSDKServerException(int errorCode, String message, Throwable cause)
            throws ReportSDKServerException {
        throw new ReportSDKServerException(errorCode, message, cause);
    }
}
