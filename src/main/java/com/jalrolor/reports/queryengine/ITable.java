package com.jalrolor.reports.queryengine;

/**
 * A table or stored procedure a query reads; its name is written by the name builder.
 */
public interface ITable {
}
