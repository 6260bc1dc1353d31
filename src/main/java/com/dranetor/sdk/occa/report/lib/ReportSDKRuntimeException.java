/*
 * Turns checked failures into an unchecked one. The first constructor reads the cause's message,
 * so a null cause throws NullPointerException there.
 */
package com.dranetor.sdk.occa.report.lib;

/**
 * Carries a ReportSDKException, or another failure, out of a method that cannot throw it.
 */
public class ReportSDKRuntimeException extends RuntimeException {
    public ReportSDKRuntimeException(ReportSDKException cause) {
        super(cause.getMessage(), cause);
    }

    public ReportSDKRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
