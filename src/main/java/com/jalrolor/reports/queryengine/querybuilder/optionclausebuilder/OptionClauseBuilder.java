/*
 * Implements the option-clause step of IOptionClauseBuilder as a no-op: buildOptionClause ignores
 * all its arguments and never touches result.
 */
package com.jalrolor.reports.queryengine.querybuilder.optionclausebuilder;

import com.jalrolor.reports.queryengine.IQueryInfo;
import com.jalrolor.reports.queryengine.QueryOptions;
import com.jalrolor.reports.queryengine.querybuilder.ExtendableOptions;
import com.jalrolor.reports.queryengine.querybuilder.Query;

public class OptionClauseBuilder
  implements IOptionClauseBuilder
{
  public void buildOptionClause(IQueryInfo queryInfo, QueryOptions queryOptions, ExtendableOptions options, Query result) {}
}
