/*
 * An exception identified by a resource factory and key, with optional string arguments for its
 * message.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.CrystalResourcesFactory;

/**
 * Thrown when a report cannot be changed as asked.
 */
public class ReportModificationException extends CrystalException
{
    public ReportModificationException(CrystalResourcesFactory factory, String key)
    {
        super(factory, key);
    }

    public ReportModificationException(CrystalResourcesFactory factory, String key, String[] args)
    {
        super(factory, key, args);
    }
}
