/*
 * One shared version, CURRENT, which Section passes when it writes and reads its object-list
 * record; the private constructor allows no other instance.
 */
package com.jalrolor.reports.reportdefinition;

/**
 * The schema version written into saved records.
 */
public final class SavedDataSchema
{
    public static final SavedDataSchema CURRENT = new SavedDataSchema(0x700);

    private final int version;

    private SavedDataSchema(int version)
    {
        this.version = version;
    }

    public int getVersion()
    {
        return version;
    }
}
