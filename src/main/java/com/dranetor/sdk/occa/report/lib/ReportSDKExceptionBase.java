/*
 * Pairs a message, and optionally a cause, with an int error code that is fixed at construction
 * and read back through errorCode. Being checked, it must be caught or declared.
 */
package com.dranetor.sdk.occa.report.lib;

/**
 * A checked exception with an integer SDK error code.
 */
public class ReportSDKExceptionBase extends Exception {
    private final int errorCode;

    public ReportSDKExceptionBase(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ReportSDKExceptionBase(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int errorCode() {
        return this.errorCode;
    }
}
