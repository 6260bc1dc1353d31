/*
 * Contract for writing field and table names into query text, so that the names land in place
 * after the text already built in the same buffer.
 */
package com.jalrolor.reports.queryengine.querybuilder.namebuilder;

import com.jalrolor.reports.queryengine.IField;
import com.jalrolor.reports.queryengine.ITable;
import com.jalrolor.reports.queryengine.QueryEngineException;
import com.jalrolor.reports.queryengine.querybuilder.ExtendableOptions;

/**
 * Writes field and table names in the quoting of a database. Unlike the value builders, both
 * methods append to result and keep what it already holds.
 */
public interface INameBuilder {

    /**
     * Writes the field's name at the end of result; options carries the settings of the query
     * being built.
     */
    void appendFieldName(IField field, ExtendableOptions options, StringBuilder result) throws QueryEngineException;

    /**
     * Writes the table's name at the end of result, read with the same options as the field names.
     */
    void appendTableName(ITable table, ExtendableOptions options, StringBuilder result) throws QueryEngineException;
}
