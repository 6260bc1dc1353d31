/*
 * Carries only a message; the constructor always passes null, so the cause is null.
 */
package com.dranetor.sdk.occa.report.lib;

/**
 * A controlled object was given a second parent.
 */
public class ReportSDKMultipleParentsException extends ReportSDKRuntimeException {
    public ReportSDKMultipleParentsException(String message) {
        super(message, null);
    }
}
