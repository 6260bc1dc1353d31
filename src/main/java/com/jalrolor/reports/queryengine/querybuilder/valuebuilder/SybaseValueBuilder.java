package com.jalrolor.reports.queryengine.querybuilder.valuebuilder;

public class SybaseValueBuilder
  extends MicrosoftValueBuilder
{
  public SybaseValueBuilder(DateTimeEscSeqType dateTimeEscSeq, UnicodeConversionOptionType unicodeConversionOption, boolean flag)
  {
    super(dateTimeEscSeq, unicodeConversionOption, flag);
    resetState();
  }
  
  /**
   * Uses the same N prefix for Unicode string literals as SQLServerValueBuilder; the parent's
   * resetState is skipped.
   */
  @Override
  protected void resetState()
  {
    this.emptyString = "N";
  }
}
