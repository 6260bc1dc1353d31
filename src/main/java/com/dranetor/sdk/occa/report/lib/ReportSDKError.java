/*
 * Gives SDK error codes named constants that print by name, and wraps any other code on demand.
 * Each named constant registers itself in byCode from its constructor, and from_int looks codes up
 * there.
 */
package com.dranetor.sdk.occa.report.lib;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK error codes by name. from_int also accepts codes that have no name here.
 */
public final class ReportSDKError {
    /**
     * Declared before the constants, because static fields initialize in order and the constructor
     * puts into this map.
     */
    private static final Map<Integer, ReportSDKError> byCode = new HashMap<Integer, ReportSDKError>();

    /** 0x80004005: the request failed. */
    public static final ReportSDKError failed = new ReportSDKError(-2147467259, "failed");
    /** 0x80041015: the server could not be reached. */
    public static final ReportSDKError serverConnectionFailed = new ReportSDKError(-2147217387, "serverConnectionFailed");

    private final int value;
    private final String name;

    private ReportSDKError(int value, String name) {
        this.value = value;
        this.name = name;
        if (name != null) {
            byCode.put(value, this);
        }
    }

    /**
     * The named error for the code, or an unnamed one that prints the code in hex.
     */
    public static ReportSDKError from_int(int value) {
        ReportSDKError error = byCode.get(value);
        // An unknown code gets a new object on every call, and that object is not registered
        // because its name is null.
        return error != null ? error : new ReportSDKError(value, null);
    }

    @Override
    public String toString() {
        // toHexString prints the int's two's-complement bits, so from_int(-1) prints 0xFFFFFFFF.
        return this.name != null ? this.name : "0x" + Integer.toHexString(this.value).toUpperCase();
    }
}
