/*
 * Maps each sort order to the int saved for it, and fromValue reads that int back.
 */
package com.jalrolor.reports.reportdefinition;

/**
 * The order of a sort, saved as its value.
 */
public enum SortDirection
{
    ASCENDING(0), DESCENDING(1);

    public static final SortDirection DEFAULT = ASCENDING;

    private final int value;

    SortDirection(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    public static SortDirection fromValue(int value)
    {
        // Only 1 means descending; 0 and every other value read as ascending.
        return value == 1 ? DESCENDING : ASCENDING;
    }
}
