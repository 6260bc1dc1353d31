/*
 * Contract for the part that writes a stored procedure call, with its parameter values, into a
 * Query in place of a select.
 */
package com.jalrolor.reports.queryengine.querybuilder.storedprocedureclausebuilder;

import com.jalrolor.reports.common.collection.ICollectionBase;
import com.jalrolor.reports.queryengine.ITable;
import com.jalrolor.reports.queryengine.QueryEngineException;
import com.jalrolor.reports.queryengine.querybuilder.ExtendableOptions;
import com.jalrolor.reports.queryengine.querybuilder.Query;

/**
 * Writes the call of a stored procedure with its parameters into result.
 */
public interface IStoredProcedureClauseBuilder {

    /**
     * The storedProcedure is passed as an ITable, and parameters holds the values written into the
     * call's argument list.
     */
    void buildStoredProcedureClause(ITable storedProcedure, ICollectionBase parameters, ExtendableOptions options, Query result)
        throws IllegalArgumentException, QueryEngineException;
}
