package com.dranetor.reports.exporters.excel.libs.biff.sst;

/**
 * A string of the shared string table. BIFF8 holds at most 32,767 characters, so longer text is
 * cut. Equal strings are one table entry.
 */
public final class BIFFString
{
    public static final int MAX_LENGTH = 32767;

    private final String string;

    public BIFFString(String string)
    {
        this.string = string.length() > MAX_LENGTH ? string.substring(0, MAX_LENGTH) : string;
    }

    public String getString()
    {
        return string;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof BIFFString && ((BIFFString) o).string.equals(string);
    }

    @Override
    public int hashCode()
    {
        return string.hashCode();
    }

    @Override
    public String toString()
    {
        return string;
    }
}
