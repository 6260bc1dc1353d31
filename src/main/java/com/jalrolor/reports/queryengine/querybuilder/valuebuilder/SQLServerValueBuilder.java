package com.jalrolor.reports.queryengine.querybuilder.valuebuilder;

public class SQLServerValueBuilder
  extends MicrosoftValueBuilder
{
  public SQLServerValueBuilder(DateTimeEscSeqType dateTimeEscSeq, UnicodeConversionOptionType unicodeConversionOption, boolean flag)
  {
    super(dateTimeEscSeq, unicodeConversionOption, flag);
    resetState();
  }
  
  /**
   * Sets the prefix written before string literals when Unicode conversion applies. The parent's
   * resetState is not called.
   */
  @Override
  protected void resetState()
  {
    this.emptyString = "N";
  }
}
