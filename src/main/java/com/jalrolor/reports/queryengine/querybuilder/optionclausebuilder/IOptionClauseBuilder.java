/*
 * Contract for the part that writes a query's trailing options into the Query being built.
 */
package com.jalrolor.reports.queryengine.querybuilder.optionclausebuilder;

import com.jalrolor.reports.queryengine.IQueryInfo;
import com.jalrolor.reports.queryengine.QueryOptions;
import com.jalrolor.reports.queryengine.querybuilder.ExtendableOptions;
import com.jalrolor.reports.queryengine.querybuilder.Query;

/**
 * Writes the option clause of a query into result.
 */
public interface IOptionClauseBuilder {

    /**
     * queryOptions holds the options of this query, and options holds the settings that all
     * builders share.
     */
    void buildOptionClause(IQueryInfo queryInfo, QueryOptions queryOptions, ExtendableOptions options, Query result);
}
