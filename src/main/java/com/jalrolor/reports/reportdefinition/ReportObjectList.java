/*
 * Keeps report objects in order over an ArrayList and adds nothing to its calls. Indexes run from
 * 0 to size() - 1, and an index outside that range throws IndexOutOfBoundsException.
 */
package com.jalrolor.reports.reportdefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of report objects.
 */
public class ReportObjectList
{
    private final List<ReportObject> objects = new ArrayList<ReportObject>();

    public int size()
    {
        return objects.size();
    }

    public ReportObject getObject(int index)
    {
        return objects.get(index);
    }

    /**
     * Matches by equals and returns -1 when the object is absent; the same object may be held
     * twice, and then the first index is returned.
     */
    public int indexOf(ReportObject object)
    {
        return objects.indexOf(object);
    }

    public void add(ReportObject object)
    {
        objects.add(object);
    }

    public void add(int index, ReportObject object)
    {
        objects.add(index, object);
    }

    public ReportObject remove(int index)
    {
        return objects.remove(index);
    }

    public void clear()
    {
        objects.clear();
    }
}
