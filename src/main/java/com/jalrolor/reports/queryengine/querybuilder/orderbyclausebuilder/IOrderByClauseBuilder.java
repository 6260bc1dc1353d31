/*
 * Contract for the part that turns the sort order described by the query info into the ORDER BY
 * list of a Query.
 */
package com.jalrolor.reports.queryengine.querybuilder.orderbyclausebuilder;

import com.jalrolor.reports.queryengine.IQueryInfo;
import com.jalrolor.reports.queryengine.QueryEngineException;
import com.jalrolor.reports.queryengine.querybuilder.ExtendableOptions;
import com.jalrolor.reports.queryengine.querybuilder.Query;

/**
 * Writes the ORDER BY list of a query into result, without the keywords.
 */
public interface IOrderByClauseBuilder {

    /**
     * The keywords are left to the caller, so only the list of sort items goes into result.
     */
    void buildOrderByClause(IQueryInfo queryInfo, ExtendableOptions options, Query result)
        throws IllegalArgumentException, QueryEngineException;
}
