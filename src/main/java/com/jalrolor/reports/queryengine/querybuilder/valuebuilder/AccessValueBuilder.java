/*
 * Value builder that keeps MicrosoftValueBuilder's rendering and changes only booleans, which
 * become the bare keywords TRUE or FALSE.
 */
package com.jalrolor.reports.queryengine.querybuilder.valuebuilder;

import com.jalrolor.reports.common.value.BooleanValue;
import com.jalrolor.reports.common.value.CrystalValue;
import com.jalrolor.reports.queryengine.querybuilder.ExtendableOptions;

public class AccessValueBuilder
  extends MicrosoftValueBuilder
{
  public AccessValueBuilder(DateTimeEscSeqType dateTimeEscSeq, UnicodeConversionOptionType unicodeConversionOption, boolean booleanParamsEnabled)
  {
    super(dateTimeEscSeq, unicodeConversionOption, booleanParamsEnabled);
    resetState();
  }
  
  @Override
  protected void appendBoolean(CrystalValue val, ExtendableOptions options, StringBuilder result)
  {
    BooleanValue boolValue = (BooleanValue)val;
    boolean b = boolValue.getBoolean();
    // Existing text in result is discarded so that the buffer holds only the keyword. A value that
    // is not a BooleanValue fails on the cast above.
    result.delete(0, result.length());
    if (b) {
      result.append("TRUE");
    } else {
      result.append("FALSE");
    }
  }
}
