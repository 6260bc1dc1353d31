/*
 * Wraps a report object so that only code in this package can make the handle or read the object
 * back out of it.
 */
package com.jalrolor.reports.reportdefinition;

/**
 * A handle a command keeps instead of the object; DefinitionStore.resolveReference turns it back
 * into the object while the object is in the report.
 */
public final class ReportObjectReference
{
    final ReportObject object;

    ReportObjectReference(ReportObject object)
    {
        this.object = object;
    }
}
