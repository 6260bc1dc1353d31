/*
 * Typed integer constant for the date-time escape-sequence style, with shared instances for IDs 0,
 * 1 and 2. At class init, a static table of comma-separated type names is loaded into a lookup.
 * fromMapping resolves a name and a suffix to an instance through that lookup. fromValue, isValid
 * and toString switch on the same three IDs.
 */
package com.jalrolor.reports.queryengine.querybuilder.valuebuilder;

import com.jalrolor.reports.common.asserts.CrystalAssert;
import com.jalrolor.reports.queryengine.querybuilder.QueryBuilderUtilities;

import java.util.HashMap;

public final class DateTimeEscSeqType
{
  public static final int UNKNOWN_ID = 0;
  public static final int MS_DATETIME_ESC_SEQ1_ID = 1;
  public static final int MS_DATETIME_ESC_SEQ2_ID = 2;
  public static final DateTimeEscSeqType UNKNOWN = new DateTimeEscSeqType(UNKNOWN_ID);
  public static final DateTimeEscSeqType MS_DATETIME_ESC_SEQ1 = new DateTimeEscSeqType(MS_DATETIME_ESC_SEQ1_ID);
  public static final DateTimeEscSeqType MS_DATETIME_ESC_SEQ2 = new DateTimeEscSeqType(MS_DATETIME_ESC_SEQ2_ID);
  private final int value;
  /**
   * QueryBuilderUtilities.loadMappings loads this table into typeLookup in the static block below,
   * before fromMapping can run.
   */
  private static final String[] typeNameMappings = { "ODBC3SQLServer,ODBC3SQLServer65,ODBC3Informix,ODBC3Oracle,ODBC3Oracle9,ODBC3Sybase,ODBC3DB2,ODBC3LotusNotes,ODBC3Sybase11,ODBC2Default,ODBC3Default,SQLOLEDB.1,ODBC3MySQL", "NativeAccess,ODBC3Access" };
  private static HashMap typeLookup = new HashMap();
  
  static
  {
    QueryBuilderUtilities.loadMappings(typeNameMappings, typeLookup);
  }
  
  public static DateTimeEscSeqType fromMapping(String mappingName, String mappingSuffix)
  {
    Object value = QueryBuilderUtilities.findMapping(typeLookup, mappingName, mappingSuffix);
    if (null != value) {
      // The value found is shifted one past UNKNOWN_ID: a found 0 gives MS_DATETIME_ESC_SEQ1, a
      // found 1 gives MS_DATETIME_ESC_SEQ2, and no match gives UNKNOWN.
      return fromValue(((Integer)value).intValue() + 1);
    }
    return UNKNOWN;
  }
  
  public static DateTimeEscSeqType fromValue(int value)
  {
    switch (value)
    {
    case UNKNOWN_ID: 
      return UNKNOWN;
    case MS_DATETIME_ESC_SEQ1_ID: 
      return MS_DATETIME_ESC_SEQ1;
    case MS_DATETIME_ESC_SEQ2_ID: 
      return MS_DATETIME_ESC_SEQ2;
    }
    // An unlisted ID trips the assertion. If execution continues, a new instance outside the
    // shared constants is returned, so instances should be compared by getValue and not by
    // reference.
    CrystalAssert.assertTrue(false);
    return new DateTimeEscSeqType(value);
  }
  
  public static boolean isValid(int value)
  {
    switch (value)
    {
    case UNKNOWN_ID: 
    case MS_DATETIME_ESC_SEQ1_ID: 
    case MS_DATETIME_ESC_SEQ2_ID: 
      return true;
    }
    return false;
  }
  
  private DateTimeEscSeqType(int value)
  {
    this.value = value;
  }
  
  public int getValue()
  {
    return this.value;
  }
  
  @Override
  public String toString()
  {
    switch (this.value)
    {
    case UNKNOWN_ID: 
      return "unknown";
    case MS_DATETIME_ESC_SEQ1_ID: 
      return "msDateTimeEscSeq1";
    case MS_DATETIME_ESC_SEQ2_ID: 
      return "msDateTimeEscSeq2";
    }
    // An unlisted ID trips the assertion and, if execution continues, yields an empty name.
    CrystalAssert.assertTrue(false);
    return "";
  }
}
