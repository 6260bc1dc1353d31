/*
 * Holds its own list of bookmark entries. The constructor and getEntries both copy, so the
 * bookmark shares no list with the caller's collection or with any returned one.
 */
package com.jalrolor.reports.reportdefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The report-part bookmark entries of an object or of the report.
 */
public class ReportPartBookmark
{
    private final List entries;

    ReportPartBookmark(Collection entries)
    {
        this.entries = new ArrayList(entries);
    }

    /**
     * Returns a copy, so a caller keeping it for undo does not see later changes.
     */
    public Collection getEntries()
    {
        return new ArrayList(entries);
    }
}
