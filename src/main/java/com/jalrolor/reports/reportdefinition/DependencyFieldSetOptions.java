package com.jalrolor.reports.reportdefinition;

/**
 * Options for collecting the fields an object depends on; only the direct fields are collected so far.
 */
public class DependencyFieldSetOptions
{
}
