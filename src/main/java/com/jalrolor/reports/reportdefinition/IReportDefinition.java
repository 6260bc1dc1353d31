/*
 * Exposes only the field manager of the owning report.
 */
package com.jalrolor.reports.reportdefinition;

/**
 * What a saved part of a report needs from the report it belongs to.
 */
public interface IReportDefinition
{
    IFieldManager getFieldManager();
}
