/*
 * MicrosoftValueBuilder variant whose resetState sets the percent wildcard to * and the underscore
 * wildcard to ?, without calling super.resetState.
 */
package com.jalrolor.reports.queryengine.querybuilder.valuebuilder;

public class DAOAccessValueBuilder
  extends MicrosoftValueBuilder
{
  public DAOAccessValueBuilder(DateTimeEscSeqType dateTimeEscSeq, UnicodeConversionOptionType unicodeConversionOption, boolean booleanParamsEnabled)
  {
    super(dateTimeEscSeq, unicodeConversionOption, booleanParamsEnabled);
    resetState();
  }
  
  @Override
  protected void resetState()
  {
    this.percentWildcard = "*";
    this.underscoreWildcard = "?";
  }
}
