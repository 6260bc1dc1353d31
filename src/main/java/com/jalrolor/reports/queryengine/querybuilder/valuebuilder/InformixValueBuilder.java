/*
 * Value builder that keeps ValueBuilder's rendering except for booleans, which become the quoted
 * one-letter literals 'T' and 'F'.
 */
package com.jalrolor.reports.queryengine.querybuilder.valuebuilder;

import com.jalrolor.reports.common.value.BooleanValue;
import com.jalrolor.reports.common.value.CrystalValue;
import com.jalrolor.reports.queryengine.querybuilder.ExtendableOptions;

public class InformixValueBuilder
  extends ValueBuilder
{
  public InformixValueBuilder(DateTimeEscSeqType dateTimeEscSeq, UnicodeConversionOptionType unicodeConversionOption, boolean booleanParamsEnabled)
  {
    super(dateTimeEscSeq, unicodeConversionOption, booleanParamsEnabled);
    resetState();
  }
  
  @Override
  protected void appendBoolean(CrystalValue val, ExtendableOptions options, StringBuilder result)
  {
    BooleanValue boolValue = (BooleanValue)val;
    boolean b = boolValue.getBoolean();
    // result is cleared first so that the literal replaces any earlier text. A value that is not a
    // BooleanValue fails on the cast above.
    result.delete(0, result.length());
    if (b) {
      result.append("'T'");
    } else {
      result.append("'F'");
    }
  }
}
