/*
 * Builds the SELECT field list for a query and stores it on the Query result. The DISTINCT keyword
 * leads when QueryOptions.selectDistinct is set. Each selected field is then written through the
 * INameBuilder if it is a database field, or as its raw expression text if it is an expression
 * field. Fields are joined by the separator, and the constructor sets defaults through
 * initDefaults.
 */
package com.jalrolor.reports.queryengine.querybuilder.selectclausebuilder;

import com.jalrolor.reports.queryengine.IDatabaseField;
import com.jalrolor.reports.queryengine.IExpressionField;
import com.jalrolor.reports.queryengine.IField;
import com.jalrolor.reports.queryengine.IQueryInfo;
import com.jalrolor.reports.queryengine.QueryEngineException;
import com.jalrolor.reports.queryengine.QueryOptions;
import com.jalrolor.reports.queryengine.querybuilder.ExtendableOptions;
import com.jalrolor.reports.queryengine.querybuilder.Query;
import com.jalrolor.reports.queryengine.querybuilder.namebuilder.INameBuilder;
import com.jalrolor.reports.queryengine.querybuilder.valuebuilder.IValueBuilder;

public class SelectClauseBuilder
  implements ISelectClauseBuilder
{
  protected INameBuilder nameBuilder;
  protected IValueBuilder valueBuilder;
  protected String separator;
  protected String qualifierSeparator;
  protected String distinctKeyword;
  
  public SelectClauseBuilder(INameBuilder nameBuilder, IValueBuilder valueBuilder)
  {
    this.nameBuilder = nameBuilder;
    this.valueBuilder = valueBuilder;
    initDefaults();
  }
  
  protected void initDefaults()
  {
    this.separator = ", ";
    this.qualifierSeparator = ".";
    this.distinctKeyword = "DISTINCT ";
  }
  
  protected void onInit() {}
  
  public void buildSelectClause(IQueryInfo queryInfo, QueryOptions queryOptions, ExtendableOptions options, Query result)
    throws IllegalArgumentException, QueryEngineException
  {
    StringBuilder clause = new StringBuilder();
    // The keyword carries its own trailing space, so the fields follow it directly, as in
    // "DISTINCT a, b".
    if (queryOptions.selectDistinct) {
      clause.append(this.distinctKeyword);
    }
    // First-iteration flag: it is 1 until the first field is written and 0 after that, so no
    // separator ever comes right after the keyword or before the first field.
    int atStart = 1;
    for (IField field : queryInfo.getSelectedFields())
    {
      if (atStart == 0) {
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
        // Any other field type fails with no message before the Query is updated.
        throw new IllegalArgumentException();
      }
      atStart = 0;
    }
    // With no selected fields, the clause is just the keyword or an empty string.
    result.setSelectClause(clause.toString());
  }
}
