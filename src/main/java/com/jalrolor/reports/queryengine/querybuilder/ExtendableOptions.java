package com.jalrolor.reports.queryengine.querybuilder;

/**
 * Options a caller passes through the query builders to its own name and value builders. The
 * builders here read none.
 */
public class ExtendableOptions {
}
