/*
 * Value builder that subclasses extend; it changes how escaped strings, dates and date-times are
 * written. A string gets a lead-in of hexPrefix, or an optional unicodePrefix and quote, before
 * the inherited body renderer writes the rest. When dateTimeEscSeq is null, dates and date-times
 * are built from fixed positions of their text forms. Otherwise the inherited appendDate and
 * appendDateTime are used.
 */
package com.jalrolor.reports.queryengine.querybuilder.valuebuilder;

import com.jalrolor.reports.common.value.CrystalValue;
import com.jalrolor.reports.common.value.DateTimeValue;
import com.jalrolor.reports.common.value.DateValue;
import com.jalrolor.reports.queryengine.querybuilder.ExtendableOptions;

public class MicrosoftValueBuilder
  extends ValueBuilder
{
  public MicrosoftValueBuilder(DateTimeEscSeqType dateTimeEscSeq, UnicodeConversionOptionType unicodeConversionOption, boolean booleanParamsEnabled)
  {
    super(dateTimeEscSeq, unicodeConversionOption, booleanParamsEnabled);
    resetState();
  }
  
  /**
   * Clears result, then writes a lead-in. If subType bit 0x1 is set, it writes the hex prefix.
   * Otherwise it writes the unicodePrefix when conversion is always on or bit 0x2 is set,
   * then a quote only for report variables.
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
      // Bit 0x2 turns on the unicodePrefix for a single value even when the option is UNKNOWN. For
      // subType 2 this writes unicodePrefix and then the body, while for subType 3 only hexPrefix
      // comes before the body.
      if ((this.unicodeConversionOption.getValue() == UnicodeConversionOptionType.ALWAYS_UNICODE_CONVERSION.getValue()) || ((subType & 0x2) != 0)) {
        result.append(this.unicodePrefix);
      }
      if (itsFromReportVar) {
        result.append(this.quoteChar);
      }
    }
    appendStringBody(value, subType, endWithWildcard, convertWildcards, itsFromReportVar, options, result);
  }
  
  protected void appendDate(CrystalValue val, int subType, ExtendableOptions options, StringBuilder result)
  {
    if (this.dateTimeEscSeq != null)
    {
      super.appendDate(val, subType, options, result);
    }
    else
    {
      // Text at indices 7-8, then 10-11, then 2-5 of the DateValue is joined with dashes for
      // CONVERT style 110. Text shorter than 12 characters makes substring throw
      // StringIndexOutOfBoundsException.
      String value = ((DateValue)val).toString();
      result.delete(0, result.length());
      result.append("CONVERT(DATETIME, '");
      result.append(value.substring(7, 9));
      result.append("-");
      result.append(value.substring(10, 12));
      result.append("-");
      result.append(value.substring(2, 6));
      result.append("', 110)");
    }
  }
  
  @Override
  protected void appendDateTime(Object val, ExtendableOptions options, StringBuilder result)
  {
    if (this.dateTimeEscSeq != null)
    {
      super.appendDateTime(val, options, result);
    }
    else
    {
      // Date pieces are taken in the order 10-11, 7-8, 2-5, followed by time characters 2-9, to
      // line up with the DD-MM-YYYY HH24:MI:SS mask written last.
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
