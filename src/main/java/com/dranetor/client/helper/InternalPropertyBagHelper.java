/*
 * Reads stored flag text. Boolean.parseBoolean gives false for null, so null input gives FALSE
 * rather than failing.
 */
package com.dranetor.client.helper;

/**
 * Conversions for property bag values stored as text.
 */
public class InternalPropertyBagHelper {
    private InternalPropertyBagHelper() {
    }

    /**
     * "true" (any case) and "1" give TRUE, anything else FALSE.
     */
    public static Boolean getBooleanFromString(String value) {
        return Boolean.valueOf("1".equals(value) || Boolean.parseBoolean(value));
    }
}
