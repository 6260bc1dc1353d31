/*
 * Read-only view of a query's selected fields and sort order.
 */
package com.jalrolor.reports.queryengine;

import java.util.List;

/**
 * What a query asks for: the selected fields and the sort fields, in order.
 */
public interface IQueryInfo {

    List<IField> getSelectedFields();

    List<ISortField> getSortFields();
}
