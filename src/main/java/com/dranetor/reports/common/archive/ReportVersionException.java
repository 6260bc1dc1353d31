/*
 * Archive exception for problems with a report file's version that adds no state of its own: each
 * constructor hands its arguments unchanged to the matching ArchiveException constructor. Callers
 * either name a message by a resources factory and bundle key, with an optional argument and
 * cause, or wrap a CrystalException or IOException.
 */
package com.dranetor.reports.common.archive;

import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.CrystalResourcesFactory;

import java.io.IOException;

/**
 * Reports a problem with the version of a report file.
 */
public class ReportVersionException extends ArchiveException
{
    /**
     * The pre-9 report exception calls this form, supplying the common resources factory and its
     * own fixed bundle key.
     */
    public ReportVersionException(String areaBase, String id, CrystalResourcesFactory factory, String bundleIdentifier)
    {
        super(areaBase, id, factory, bundleIdentifier);
    }

    public ReportVersionException(String areaBase, String id, CrystalResourcesFactory factory, String bundleIdentifier, Throwable cause)
    {
        super(areaBase, id, factory, bundleIdentifier, cause);
    }

    public ReportVersionException(String areaBase, String id, CrystalResourcesFactory factory, String bundleIdentifier, Object arg)
    {
        super(areaBase, id, factory, bundleIdentifier, arg);
    }

    public ReportVersionException(String areaBase, String id, CrystalResourcesFactory factory, String bundleIdentifier, Object arg, Throwable cause)
    {
        super(areaBase, id, factory, bundleIdentifier, arg, cause);
    }

    public ReportVersionException(String areaBase, String id, CrystalException cause)
    {
        super(areaBase, id, cause);
    }

    public ReportVersionException(String areaBase, String id, IOException cause)
    {
        super(areaBase, id, cause);
    }
}
