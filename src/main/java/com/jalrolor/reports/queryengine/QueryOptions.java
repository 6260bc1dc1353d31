package com.jalrolor.reports.queryengine;

/**
 * Options of a query.
 */
public class QueryOptions {

    /**
     * Whether duplicate rows are dropped (SELECT DISTINCT).
     */
    public boolean selectDistinct;
}
