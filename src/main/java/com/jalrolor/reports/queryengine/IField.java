package com.jalrolor.reports.queryengine;

/**
 * A field a query reads: a database field or an expression.
 */
public interface IField {
}
