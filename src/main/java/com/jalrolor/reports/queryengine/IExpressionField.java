/*
 * Field whose value comes from an SQL expression text.
 */
package com.jalrolor.reports.queryengine;

/**
 * A field computed by an SQL expression, written into the query as it is.
 */
public interface IExpressionField extends IField {

    String getExpressionText();
}
