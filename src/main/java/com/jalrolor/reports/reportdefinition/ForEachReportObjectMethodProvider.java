/*
 * Declares the callback that a walk over report objects calls once for each object.
 */
package com.jalrolor.reports.reportdefinition;

/**
 * Called for each report object of a walk; returning false ends the walk.
 */
public interface ForEachReportObjectMethodProvider
{
    boolean visit(ReportObject object, Object info);
}
