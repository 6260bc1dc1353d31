/*
 * An immutable string for the shared string table, cut to the BIFF8 limit when it is built.
 */
package com.dranetor.reports.exporters.excel.libs.biff.sst;

/**
 * A string of the shared string table. BIFF8 holds at most 32,767 characters, so longer text is
 * cut.
 */
public final class BIFFString
{
    public static final int MAX_LENGTH = 32767;

    private final String string;

    public BIFFString(String string)
    {
        // For example, 40,000 characters keep the first 32,767. A null string throws
        // NullPointerException.
        this.string = string.length() > MAX_LENGTH ? string.substring(0, MAX_LENGTH) : string;
    }

    public String getString()
    {
        return string;
    }
}
