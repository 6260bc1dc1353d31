/*
 * Contract for the part that writes the selected columns, as described by the query info and
 * options, into the Query being built.
 */
package com.jalrolor.reports.queryengine.querybuilder.selectclausebuilder;

import com.jalrolor.reports.queryengine.IQueryInfo;
import com.jalrolor.reports.queryengine.QueryEngineException;
import com.jalrolor.reports.queryengine.QueryOptions;
import com.jalrolor.reports.queryengine.querybuilder.ExtendableOptions;
import com.jalrolor.reports.queryengine.querybuilder.Query;

/**
 * Writes the SELECT list of a query into result, without the keyword.
 */
public interface ISelectClauseBuilder {

    /**
     * The keyword is left to the caller, so only the comma-separated column list goes into result.
     */
    void buildSelectClause(IQueryInfo queryInfo, QueryOptions queryOptions, ExtendableOptions options, Query result)
        throws IllegalArgumentException, QueryEngineException;
}
