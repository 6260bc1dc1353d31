/*
 * Builds a stored-procedure call clause of the form {CALL name(?, ?)} and stores it on the Query
 * result. The procedure name comes from the injected INameBuilder. Each argument is written as a
 * placeholder rather than as a value, one for each entry in parameters plus extraParamCount. The
 * braces, keyword and punctuation are held in protected fields, so a subclass can change the
 * syntax.
 */
package com.jalrolor.reports.queryengine.querybuilder.storedprocedureclausebuilder;

import com.jalrolor.reports.common.collection.ICollectionBase;
import com.jalrolor.reports.queryengine.ITable;
import com.jalrolor.reports.queryengine.QueryEngineException;
import com.jalrolor.reports.queryengine.QueryEngineResources;
import com.jalrolor.reports.queryengine.querybuilder.ExtendableOptions;
import com.jalrolor.reports.queryengine.querybuilder.Query;
import com.jalrolor.reports.queryengine.querybuilder.namebuilder.INameBuilder;
import com.jalrolor.reports.queryengine.querybuilder.valuebuilder.IValueBuilder;

public class StoredProcedureClauseBuilder
  implements IStoredProcedureClauseBuilder
{
  protected INameBuilder nameBuilder;
  protected IValueBuilder valueBuilder;
  protected String openParen = "(";
  protected String closeParen = ")";
  protected String separator = ", ";
  protected String nullKeyword = "NULL";
  protected String callKeyword = "CALL ";
  protected String colonToken = ":";
  protected String openBrace = "{";
  protected String closeBrace = "}";
  protected String placeholder = "?";
  /**
   * Number of placeholders added beyond the parameter count. It is zero here, so by default there
   * is one placeholder per parameter.
   */
  protected int extraParamCount = 0;
  
  public StoredProcedureClauseBuilder(INameBuilder nameBuilder, IValueBuilder valueBuilder)
  {
    this.nameBuilder = nameBuilder;
    this.valueBuilder = valueBuilder;
  }
  
  public void buildStoredProcedureClause(ITable sp, ICollectionBase parameters, ExtendableOptions options, Query result)
    throws IllegalArgumentException, QueryEngineException
  {
    // A null builder fails with the UnknownQueryTarget resource key before any text is built, so
    // result is left untouched.
    if ((null == this.nameBuilder) || (null == this.valueBuilder)) {
      throw new QueryEngineException(QueryEngineResources.getFactory(), "UnknownQueryTarget");
    }
    StringBuilder clause = new StringBuilder();
    StringBuilder name = new StringBuilder();
    clause.append(this.openBrace);
    clause.append(this.callKeyword);
    this.nameBuilder.appendTableName(sp, options, clause);
    clause.append(this.openParen);
    int count = parameters.size() + this.extraParamCount;
    // With three parameters and no extras, the loop writes "?, ?, ?". With zero of both it writes
    // nothing, which gives an empty pair of parentheses after the name.
    for (int i = 0; i < count; i++)
    {
      if (i > 0) {
        clause.append(this.separator);
      }
      clause.append(this.placeholder);
    }
    clause.append(this.closeParen);
    clause.append(this.closeBrace);
    result.setStoredProcedureClause(clause.toString());
  }
}
