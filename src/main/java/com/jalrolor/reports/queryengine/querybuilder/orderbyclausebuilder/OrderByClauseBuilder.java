/*
 * Builds an ORDER BY field list from a query's sort fields and stores it on the Query result.
 * Database fields are written through the injected INameBuilder, and expression fields are written
 * as their raw expression text. Entries are joined by the separator, and " DESC" follows each
 * descending entry. The constructor sets the defaults through initDefaults, which a subclass can
 * override.
 */
package com.jalrolor.reports.queryengine.querybuilder.orderbyclausebuilder;

import com.jalrolor.reports.queryengine.IDatabaseField;
import com.jalrolor.reports.queryengine.IExpressionField;
import com.jalrolor.reports.queryengine.IField;
import com.jalrolor.reports.queryengine.IQueryInfo;
import com.jalrolor.reports.queryengine.ISortField;
import com.jalrolor.reports.queryengine.QueryEngineException;
import com.jalrolor.reports.queryengine.querybuilder.ExtendableOptions;
import com.jalrolor.reports.queryengine.querybuilder.Query;
import com.jalrolor.reports.queryengine.querybuilder.namebuilder.INameBuilder;
import com.jalrolor.reports.queryengine.querybuilder.valuebuilder.IValueBuilder;

public class OrderByClauseBuilder
  implements IOrderByClauseBuilder
{
  protected INameBuilder nameBuilder;
  protected IValueBuilder valueBuilder;
  protected String separator;
  protected String qualifierSeparator;
  
  public OrderByClauseBuilder(INameBuilder nameBuilder, IValueBuilder valueBuilder)
  {
    this.nameBuilder = nameBuilder;
    this.valueBuilder = valueBuilder;
    initDefaults();
  }
  
  protected void initDefaults()
  {
    this.separator = ", ";
    this.qualifierSeparator = ".";
  }
  
  protected void onInit() {}
  
  public void buildOrderByClause(IQueryInfo queryInfo, ExtendableOptions options, Query result)
    throws IllegalArgumentException, QueryEngineException
  {
    StringBuilder clause = new StringBuilder();
    for (ISortField sortField : queryInfo.getSortFields())
    {
      IField field = sortField.getField();
      // The separator goes before every entry except the first, which is detected by an empty
      // buffer. For fields rendered as a and b, with b descending, this yields "a, b DESC".
      if (clause.length() > 0) {
        clause.append(this.separator);
      }
      if ((field instanceof IDatabaseField))
      {
        this.nameBuilder.appendFieldName(field, options, clause);
      }
      else if ((field instanceof IExpressionField))
      {
        IExpressionField expField = (IExpressionField)field;
        clause.append(expField.getExpressionText());
      }
      else
      {
        // A field that is neither kind aborts the whole build with no message, and this call never
        // sets the ORDER BY clause.
        throw new IllegalArgumentException();
      }
      if (!sortField.isAscending()) {
        clause.append(" DESC");
      }
    }
    // With no sort fields, the clause is stored as an empty string.
    result.setOrderByClause(clause.toString());
  }
}
