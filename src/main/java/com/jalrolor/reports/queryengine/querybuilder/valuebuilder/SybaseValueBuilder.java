/*
 * MicrosoftValueBuilder variant whose resetState sets unicodePrefix to N, so strings with subType
 * bit 0x2, or with conversion always on, begin with N.
 */
package com.jalrolor.reports.queryengine.querybuilder.valuebuilder;

public class SybaseValueBuilder
  extends MicrosoftValueBuilder
{
  public SybaseValueBuilder(DateTimeEscSeqType dateTimeEscSeq, UnicodeConversionOptionType unicodeConversionOption, boolean booleanParamsEnabled)
  {
    super(dateTimeEscSeq, unicodeConversionOption, booleanParamsEnabled);
    resetState();
  }
  
  @Override
  protected void resetState()
  {
    this.unicodePrefix = "N";
  }
}
