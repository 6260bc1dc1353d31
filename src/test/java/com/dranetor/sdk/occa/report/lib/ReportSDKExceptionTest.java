/*
 * Checks that the throwReportSDKException helpers put the given or inherited error code and the
 * cause into the exception they throw, and how toString names the code.
 */
package com.dranetor.sdk.occa.report.lib;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class ReportSDKExceptionTest {

    @Test
    void carriesTheCodeThroughTheHelpers() {
        ReportSDKException original = new ReportSDKException(-2147467259, "boom");
        assertEquals("com.dranetor.sdk.occa.report.lib.ReportSDKException: boom Error code name:failed",
                original.toString());
        ReportSDKException e = assertThrows(ReportSDKException.class,
                () -> ReportSDKException.throwReportSDKException("other", original));
        assertEquals(-2147467259, e.errorCode());
        assertEquals("other", e.getMessage());
        assertSame(original, e.getCause());

        IOException cause = new IOException();
        e = assertThrows(ReportSDKException.class,
                () -> ReportSDKException.throwReportSDKException(-2147217387, "down", cause));
        // getSDKError maps this code to serverConnectionFailed.
        assertSame(ReportSDKError.serverConnectionFailed, e.getSDKError());
        assertSame(cause, e.getCause());
        // A code with no name is shown in hex: 42 is 0x2A.
        e = assertThrows(ReportSDKException.class, () -> ReportSDKException.throwReportSDKException(42, "odd"));
        assertTrue(e.toString().endsWith("odd Error code name:0x2A"));
    }
}
