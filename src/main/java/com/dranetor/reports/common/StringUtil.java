/*
 * Only holds constants; the private constructor prevents instances.
 */
package com.dranetor.reports.common;

/**
 * String constants shared by the report engine.
 */
public final class StringUtil
{
    public static final String EMPTY_STRING = "";

    private StringUtil() {
    }
}
