/*
 * Adds nothing to ValueBuilder: the constructor forwards its three settings and then calls
 * resetState.
 */
package com.jalrolor.reports.queryengine.querybuilder.valuebuilder;

public class DB2ValueBuilder
  extends ValueBuilder
{
  public DB2ValueBuilder(DateTimeEscSeqType dateTimeEscSeq, UnicodeConversionOptionType unicodeConversionOption, boolean booleanParamsEnabled)
  {
    super(dateTimeEscSeq, unicodeConversionOption, booleanParamsEnabled);
    resetState();
  }
}
