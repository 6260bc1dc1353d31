/*
 * Adds nothing to SQLServerValueBuilder: the constructor forwards its settings and calls
 * resetState, which sets unicodePrefix to N.
 */
package com.jalrolor.reports.queryengine.querybuilder.valuebuilder;

public class SQLServer65ValueBuilder
  extends SQLServerValueBuilder
{
  public SQLServer65ValueBuilder(DateTimeEscSeqType dateTimeEscSeq, UnicodeConversionOptionType unicodeConversionOption, boolean booleanParamsEnabled)
  {
    super(dateTimeEscSeq, unicodeConversionOption, booleanParamsEnabled);
    resetState();
  }
}
