/*
 * Carries the changed report object to document listeners in a holder that cannot be pointed at
 * another object once made.
 */
package com.jalrolor.reports.reportdefinition.changeDataInformation;

import com.jalrolor.reports.reportdefinition.ReportObject;

/**
 * Tells document listeners which report object changed.
 */
public class ChangeObjectData
{
    private final ReportObject object;

    public ChangeObjectData(ReportObject object)
    {
        this.object = object;
    }

    public ReportObject getObject()
    {
        return object;
    }
}
