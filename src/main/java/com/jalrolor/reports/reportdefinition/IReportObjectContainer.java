package com.jalrolor.reports.reportdefinition;

/**
 * Something that holds report objects (a section).
 */
public interface IReportObjectContainer
{
}
