/*
 * Typed integer constant for the Unicode conversion setting, with shared instances for UNKNOWN (0)
 * and ALWAYS_UNICODE_CONVERSION (1). Value builders compare its ID to decide whether every escaped
 * string gets the unicodePrefix. fromMapping resolves a name through a lookup that is filled at
 * class init. fromValue, isValid and toString switch on the same two IDs.
 */
package com.jalrolor.reports.queryengine.querybuilder.valuebuilder;

import com.jalrolor.reports.common.asserts.CrystalAssert;
import com.jalrolor.reports.queryengine.querybuilder.QueryBuilderUtilities;

import java.util.HashMap;

public final class UnicodeConversionOptionType
{
  public static final int UNKNOWN_ID = 0;
  public static final int ALWAYS_CONVERT_ID = 1;
  public static final UnicodeConversionOptionType UNKNOWN = new UnicodeConversionOptionType(UNKNOWN_ID);
  public static final UnicodeConversionOptionType ALWAYS_UNICODE_CONVERSION = new UnicodeConversionOptionType(ALWAYS_CONVERT_ID);
  private final int value;
  private static final String[] mappingNames = { " " };
  private static HashMap typeLookup = new HashMap();
  
  static
  {
    QueryBuilderUtilities.loadMappings(mappingNames, typeLookup);
  }
  
  public static UnicodeConversionOptionType fromMapping(String mappingName, String mappingSuffix)
  {
    Object value = QueryBuilderUtilities.findMapping(typeLookup, mappingName, mappingSuffix);
    if (null != value) {
      // A found value is shifted up by one, so 0 gives ALWAYS_UNICODE_CONVERSION, while a found 1
      // or higher reaches the assertion path in fromValue.
      return fromValue(((Integer)value).intValue() + 1);
    }
    return UNKNOWN;
  }
  
  public static UnicodeConversionOptionType fromValue(int value)
  {
    switch (value)
    {
    case UNKNOWN_ID: 
      return UNKNOWN;
    case ALWAYS_CONVERT_ID: 
      return ALWAYS_UNICODE_CONVERSION;
    }
    // Any other ID trips the assertion and, if execution continues, yields a new instance that is
    // not one of the shared constants.
    CrystalAssert.assertTrue(false);
    return new UnicodeConversionOptionType(value);
  }
  
  public static boolean isValid(int value)
  {
    switch (value)
    {
    case UNKNOWN_ID: 
    case ALWAYS_CONVERT_ID: 
      return true;
    }
    return false;
  }
  
  private UnicodeConversionOptionType(int value)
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
    case ALWAYS_CONVERT_ID: 
      return "alwaysUnicodeConversion";
    }
    // An unlisted ID trips the assertion and, if execution continues, yields an empty name.
    CrystalAssert.assertTrue(false);
    return "";
  }
}
