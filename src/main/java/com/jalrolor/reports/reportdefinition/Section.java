package com.jalrolor.reports.reportdefinition;

/**
 * A band of a report's layout that holds report objects.
 */
public abstract class Section
{
}
