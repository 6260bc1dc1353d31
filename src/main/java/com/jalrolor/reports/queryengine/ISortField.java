/*
 * Pairs a sorted field with its sort direction.
 */
package com.jalrolor.reports.queryengine;

/**
 * A field the query result is sorted on, and the direction.
 */
public interface ISortField {

    IField getField();

    boolean isAscending();
}
