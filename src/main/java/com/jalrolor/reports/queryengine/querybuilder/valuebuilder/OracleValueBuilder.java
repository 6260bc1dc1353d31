/*
 * Value builder that writes booleans as TRUE or FALSE and gives escaped strings the same lead-in
 * as MicrosoftValueBuilder. It adds appendDateValue and appendDateTimeValue, which build TO_DATE
 * calls from fixed positions of the value's text when dateTimeEscSeq is null. When an
 * escape-sequence type is set, both helpers defer to the inherited appendDate and appendDateTime.
 */
package com.jalrolor.reports.queryengine.querybuilder.valuebuilder;

import com.jalrolor.reports.common.value.BooleanValue;
import com.jalrolor.reports.common.value.CrystalValue;
import com.jalrolor.reports.common.value.DateTimeValue;
import com.jalrolor.reports.common.value.DateValue;
import com.jalrolor.reports.queryengine.querybuilder.ExtendableOptions;

public class OracleValueBuilder
  extends ValueBuilder
{
  public OracleValueBuilder(DateTimeEscSeqType dateTimeEscSeq, UnicodeConversionOptionType unicodeConversionOption, boolean booleanParamsEnabled)
  {
    super(dateTimeEscSeq, unicodeConversionOption, booleanParamsEnabled);
    resetState();
  }
  
  @Override
  protected void appendBoolean(CrystalValue val, ExtendableOptions options, StringBuilder result)
  {
    BooleanValue boolValue = (BooleanValue)val;
    boolean b = boolValue.getBoolean();
    // Existing text in result is cleared so that only the keyword remains.
    result.delete(0, result.length());
    if (b) {
      result.append("TRUE");
    } else {
      result.append("FALSE");
    }
  }
  
  /**
   * Follows the same lead-in rules as MicrosoftValueBuilder: the hex prefix for bit 0x1, otherwise
   * the unicodePrefix and an optional report-variable quote.
   */
  @Override
  protected void appendEscapedValue(CrystalValue value, int subType, boolean endWithWildcard, boolean convertWildcards, boolean itsFromReportVar, ExtendableOptions options, StringBuilder result)
  {
    result.delete(0, result.length());
    if ((subType & 0x1) != 0)
    {
      result.append(this.hexPrefix);
    }
    else
    {
      // Bit 0x1 takes priority: with bits 0x1 and 0x2 both set, only hexPrefix is written. With
      // 0x2 alone, or with ALWAYS_UNICODE_CONVERSION, unicodePrefix is written first.
      if ((this.unicodeConversionOption.getValue() == UnicodeConversionOptionType.ALWAYS_UNICODE_CONVERSION.getValue()) || ((subType & 0x2) != 0)) {
        result.append(this.unicodePrefix);
      }
      if (itsFromReportVar) {
        result.append(this.quoteChar);
      }
    }
    appendStringBody(value, subType, endWithWildcard, convertWildcards, itsFromReportVar, options, result);
  }
  
  /**
   * Takes indices 10-11, 7-8 and 2-5 of the DateValue text, in that order, so that the pieces line
   * up with the 'DD-MM-YYYY' mask written after them. The text must be at least 12 characters
   * long.
   */
  protected void appendDateValue(CrystalValue val, int subType, ExtendableOptions options, StringBuilder result)
  {
    if (this.dateTimeEscSeq != null)
    {
      // This calls the inherited appendDate rather than this method, so a set escape-sequence type
      // gets the base date format.
      super.appendDate(val, subType, options, result);
    }
    else
    {
      String value = ((DateValue)val).toString();
      result.delete(0, result.length());
      result.append("TO_DATE ('");
      result.append(value.substring(10, 12));
      result.append("-");
      result.append(value.substring(7, 9));
      result.append("-");
      result.append(value.substring(2, 6));
      result.append("', 'DD-MM-YYYY')");
    }
  }
  
  /**
   * With an escape-sequence type, this defers to the base appendDateTime. Without one, the date is
   * written day-first as in appendDateValue, followed by time chars 2-9, for 'DD-MM-YYYY HH24:MI:SS'.
   */
  protected void appendDateTimeValue(CrystalValue val, ExtendableOptions options, StringBuilder result)
  {
    if (this.dateTimeEscSeq != null)
    {
      super.appendDateTime(val, options, result);
    }
    else
    {
      // The time text needs at least 10 characters for substring(2, 10) and the date text at least
      // 12. Shorter strings throw StringIndexOutOfBoundsException.
      String dateValueVal = ((DateTimeValue)val).getDateValue().toString();
      String timeValueVal = ((DateTimeValue)val).getTimeValue().toString();
      result.delete(0, result.length());
      result.append("TO_DATE ('");
      result.append(dateValueVal.substring(10, 12));
      result.append("-");
      result.append(dateValueVal.substring(7, 9));
      result.append("-");
      result.append(dateValueVal.substring(2, 6));
      result.append(" ");
      result.append(timeValueVal.substring(2, 10));
      result.append("', 'DD-MM-YYYY HH24:MI:SS')");
    }
  }
}
