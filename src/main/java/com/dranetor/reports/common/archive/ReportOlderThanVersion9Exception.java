/*
 * Exception for reports too old to read or write, built on the version exception. Four
 * constructors pick the message through the common resources factory under the fixed key
 * Pre90ReportsNotSupported and differ only in an optional argument and cause. The other two pass a
 * CrystalException or IOException cause up with just the area and id.
 */
package com.dranetor.reports.common.archive;

import com.jalrolor.reports.common.CommonResources;
import com.jalrolor.reports.common.CrystalException;

import java.io.IOException;

/**
 * Reading/writing reports from versions older than
 * Crystal Reports 9.0 is not supported.
 */
public class ReportOlderThanVersion9Exception extends ReportVersionException
{
    public ReportOlderThanVersion9Exception(String areaBase, String id)
    {
        super(areaBase, id, CommonResources.getFactory(), "Pre90ReportsNotSupported");
    }

    public ReportOlderThanVersion9Exception(String areaBase, String id, Throwable cause)
    {
        super(areaBase, id, CommonResources.getFactory(), "Pre90ReportsNotSupported", cause);
    }

    public ReportOlderThanVersion9Exception(String areaBase, String id, Object arg)
    {
        super(areaBase, id, CommonResources.getFactory(), "Pre90ReportsNotSupported", arg);
    }

    public ReportOlderThanVersion9Exception(String areaBase, String id, Object arg, Throwable cause)
    {
        super(areaBase, id, CommonResources.getFactory(), "Pre90ReportsNotSupported", arg, cause);
    }

    /**
     * No factory or bundle key is given here; only the area, the id and the wrapped cause go to
     * the superclass.
     */
    public ReportOlderThanVersion9Exception(String areaBase, String id, CrystalException cause)
    {
        super(areaBase, id, cause);
    }

    public ReportOlderThanVersion9Exception(String areaBase, String id, IOException cause)
    {
        super(areaBase, id, cause);
    }
}
