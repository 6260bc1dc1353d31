/*
 * Most getters build a fresh JDK symbols or format object for new Locale(language, country) on
 * every call and read one value from it, caching nothing between calls. The two secondary grouping
 * sizes return 0 without consulting the locale. The date and time patterns come from
 * SimpleDateFormat.toPattern and pass through toSystemNotation, which rewrites only runs of the E,
 * a and y letters and leaves every other letter run as the JDK wrote it.
 */
package com.torvevia.crystalreports.platformext.jrc.locale;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Stand-in for the native library that reads the operating system's regional settings. It
 * answers from the JDK's locale data instead, with date and time patterns rewritten into the
 * operating system's notation ("dddd" weekday, "tt" AM/PM marker, "yyyy" full year), which
 * LocaleInfo converts back. Precision is the number of decimals always shown. The JDK's formats
 * know one grouping size, so the secondary grouping is 0.
 */
final class LocaleInfoJNIBridge
{
   private LocaleInfoJNIBridge()
   {
   }

   private static DecimalFormatSymbols symbols(String language, String country)
   {
      return DecimalFormatSymbols.getInstance(new Locale(language, country));
   }

   private static DecimalFormat number(String language, String country)
   {
      return (DecimalFormat) NumberFormat.getNumberInstance(new Locale(language, country));
   }

   private static DecimalFormat currency(String language, String country)
   {
      return (DecimalFormat) NumberFormat.getCurrencyInstance(new Locale(language, country));
   }

   private static int grouping(DecimalFormat format)
   {
      return format.isGroupingUsed() ? format.getGroupingSize() : 0;
   }

   private static String[] amPm(String language, String country)
   {
      return DateFormatSymbols.getInstance(new Locale(language, country)).getAmPmStrings();
   }

   static char getDecimalSymbol_Number(String language, String country)
   {
      return symbols(language, country).getDecimalSeparator();
   }

   static char getDecimalSymbol_Currency(String language, String country)
   {
      return symbols(language, country).getMonetaryDecimalSeparator();
   }

   static char getGroupingSymbol_Number(String language, String country)
   {
      return symbols(language, country).getGroupingSeparator();
   }

   static char getGroupingSymbol_Currency(String language, String country)
   {
      return symbols(language, country).getMonetaryGroupingSeparator();
   }

   static String getCurrencySymbol(String language, String country)
   {
      return symbols(language, country).getCurrencySymbol();
   }

   static String getAMString(String language, String country)
   {
      return amPm(language, country)[0];
   }

   static String getPMString(String language, String country)
   {
      return amPm(language, country)[1];
   }

   static String getShortDatePattern(String language, String country)
   {
      return datePattern(DateFormat.SHORT, language, country);
   }

   static String getLongDatePattern(String language, String country)
   {
      return datePattern(DateFormat.FULL, language, country);
   }

   static String getTimePattern(String language, String country)
   {
      SimpleDateFormat format = (SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.MEDIUM, new Locale(language, country));
      return toSystemNotation(format.toPattern());
   }

   static String getNegativePrefix_Number(String language, String country)
   {
      return number(language, country).getNegativePrefix();
   }

   static String getNegativeSuffix_Number(String language, String country)
   {
      return number(language, country).getNegativeSuffix();
   }

   static String getPositivePrefix_Currency(String language, String country)
   {
      return currency(language, country).getPositivePrefix();
   }

   static String getPositiveSuffix_Currency(String language, String country)
   {
      return currency(language, country).getPositiveSuffix();
   }

   static String getNegativePrefix_Currency(String language, String country)
   {
      return currency(language, country).getNegativePrefix();
   }

   static String getNegativeSuffix_Currency(String language, String country)
   {
      return currency(language, country).getNegativeSuffix();
   }

   static int getPrimaryGroupingSize_Number(String language, String country)
   {
      return grouping(number(language, country));
   }

   static int getSecondaryGroupingSize_Number(String language, String country)
   {
      return 0;
   }

   static int getDecimalPrecision_Number(String language, String country)
   {
      return number(language, country).getMinimumFractionDigits();
   }

   static int getPrimaryGroupingSize_Currency(String language, String country)
   {
      return grouping(currency(language, country));
   }

   static int getSecondaryGroupingSize_Currency(String language, String country)
   {
      return 0;
   }

   static int getDecimalPrecision_Currency(String language, String country)
   {
      return currency(language, country).getMinimumFractionDigits();
   }

   static boolean getLeadingZero_Number(String language, String country)
   {
      return number(language, country).getMinimumIntegerDigits() > 0;
   }

   private static String datePattern(int style, String language, String country)
   {
      SimpleDateFormat format = (SimpleDateFormat) DateFormat.getDateInstance(style, new Locale(language, country));
      return toSystemNotation(format.toPattern());
   }

   // Rewrites runs of java.text pattern letters; quoted text is copied as it is.
   private static String toSystemNotation(String pattern)
   {
      StringBuilder sb = new StringBuilder();
      int i = 0;
      while (i < pattern.length())
      {
         char ch = pattern.charAt(i);
         int end = i + 1;
         if (ch == '\'')
         {
            end = pattern.indexOf('\'', end) + 1;
            if (end == 0)
               end = pattern.length();
            sb.append(pattern, i, end);
         }
         else
         {
            while (end < pattern.length() && pattern.charAt(end) == ch)
               end++;
            int count = end - i;
            if (ch == 'E')
               sb.append(count >= 4 ? "dddd" : "ddd");
            else if (ch == 'a')
               sb.append("tt");
            else if (ch == 'y')
               sb.append(count == 2 ? "yy" : "yyyy");
            else
               sb.append(pattern, i, end);
         }
         i = end;
      }
      return sb.toString();
   }
}
