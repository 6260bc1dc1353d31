/*
 * Supplies locale-dependent separators, AM/PM strings and date, time, number and currency patterns
 * by querying LocaleInfoJNIBridge with a locale's language and country and turning the answers
 * into symbol objects and pattern strings. Each public getter first looks in its own static map
 * keyed by Locale; on a miss it calls the bridge, builds the result, stores it and returns it, so
 * the bridge is asked once per locale and kind of data. Date and time patterns go through
 * converters that rewrite runs of 'd' and 't', while number and currency patterns are assembled
 * from grouping sizes, precision and affixes.
 */
package com.torvevia.crystalreports.platformext.jrc.locale;

import com.dranetor.reports.common.StringUtil;
import com.dranetor.reports.common.locale.CrystalDateFormatSymbols;
import com.dranetor.reports.common.locale.CrystalDecimalFormatSymbols;
import com.dranetor.reports.common.locale.ICrystalLocale;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocaleInfo implements ICrystalLocale
{
   /**
    * These caches are static, so every LocaleInfo instance shares them. They are keyed by the
    * whole Locale while lookups use only language and country, so locales that differ only in
    * variant get separate entries holding the same data.
    */
   private static final Map<Locale, String> shortDatePatterns = new HashMap<Locale, String>();

   private static final Map<Locale, String> longDatePatterns = new HashMap<Locale, String>();

   private static final Map<Locale, String> timePatterns = new HashMap<Locale, String>();

   private static final Map<Locale, String> numberPatterns = new HashMap<Locale, String>();

   private static final Map<Locale, String> currencyPatterns = new HashMap<Locale, String>();

   /**
    * Cached symbol objects are returned as-is, so a caller that changes one changes what later
    * callers for that locale receive.
    */
   private static final Map<Locale, CrystalDecimalFormatSymbols> decimalFormatSymbols = new HashMap<Locale, CrystalDecimalFormatSymbols>();

   private static final Map<Locale, CrystalDateFormatSymbols> dateFormatSymbols = new HashMap<Locale, CrystalDateFormatSymbols>();

   @Override
   public CrystalDecimalFormatSymbols getDecimalFormatSymbols(Locale locale)
   {
      CrystalDecimalFormatSymbols crystalDecimalFormatSymbols = decimalFormatSymbols.get(locale);

      // A null from the map means a miss; a stored entry is never null because it is built just
      // below.
      if (crystalDecimalFormatSymbols != null)
         return crystalDecimalFormatSymbols;

      String country = locale.getCountry();
      String language = locale.getLanguage();

      // Number and currency separators are fetched separately because a locale may use different
      // characters for plain numbers and money.
      char decimalSymbol_Number = LocaleInfoJNIBridge.getDecimalSymbol_Number(language, country);
      char decimalSymbol_Currency = LocaleInfoJNIBridge.getDecimalSymbol_Currency(language, country);
      char groupingSymbol_Number = LocaleInfoJNIBridge.getGroupingSymbol_Number(language, country);
      char groupingSymbol_Currency = LocaleInfoJNIBridge.getGroupingSymbol_Currency(language, country);

      String currencySymbol = LocaleInfoJNIBridge.getCurrencySymbol(language, country);

      crystalDecimalFormatSymbols = new CrystalDecimalFormatSymbols();

      crystalDecimalFormatSymbols.setDecimalSeparator(decimalSymbol_Number);
      crystalDecimalFormatSymbols.setMonetaryDecimalSeparator(decimalSymbol_Currency);
      crystalDecimalFormatSymbols.setGroupingSeparator(groupingSymbol_Number);
      crystalDecimalFormatSymbols.setMonetaryGroupingSeparator(groupingSymbol_Currency);
      crystalDecimalFormatSymbols.setCurrencySymbol(currencySymbol);

      // The entry is stored only after every setter has run, so later lookups always see a fully
      // filled object.
      decimalFormatSymbols.put(locale, crystalDecimalFormatSymbols);

      return crystalDecimalFormatSymbols;
   }

   @Override
   public CrystalDateFormatSymbols getDateFormatSymbols(Locale locale)
   {
      CrystalDateFormatSymbols cachedInstance = dateFormatSymbols.get(locale);

      if (cachedInstance != null)
         return cachedInstance;

      String country = locale.getCountry();
      String language = locale.getLanguage();

      String amString = LocaleInfoJNIBridge.getAMString(language, country);
      String pmString = LocaleInfoJNIBridge.getPMString(language, country);

      CrystalDateFormatSymbols crystalDateFormatSymbols = new CrystalDateFormatSymbols();
      // The list order matters: the AM string first, then the PM string.
      crystalDateFormatSymbols.setAmPmStrings(Arrays.asList(amString, pmString));

      dateFormatSymbols.put(locale, crystalDateFormatSymbols);

      return crystalDateFormatSymbols;
   }

   @Override
   public String getShortDatePattern(Locale locale)
   {
      String result = shortDatePatterns.get(locale);

      if (result != null)
         return result;

      String country = locale.getCountry();
      String language = locale.getLanguage();

      // The bridge pattern must not be null, because convertDatePattern reads its length at once.
      result = convertDatePattern(LocaleInfoJNIBridge.getShortDatePattern(language, country));

      shortDatePatterns.put(locale, result);
      return result;
   }

   @Override
   public String getLongDatePattern(Locale locale)
   {
      String result = longDatePatterns.get(locale);

      if (result != null)
         return result;

      String country = locale.getCountry();
      String language = locale.getLanguage();

      result = convertDatePattern(LocaleInfoJNIBridge.getLongDatePattern(language, country));

      longDatePatterns.put(locale, result);
      return result;
   }

   @Override
   public String getTimePattern(Locale locale)
   {
      String result = timePatterns.get(locale);

      if (result != null)
         return result;

      String country = locale.getCountry();
      String language = locale.getLanguage();

      result = convertTimePattern(LocaleInfoJNIBridge.getTimePattern(language, country));

      timePatterns.put(locale, result);
      return result;
   }

   @Override
   public String getNumberPattern(Locale locale)
   {
      String result = numberPatterns.get(locale);

      if (result != null)
         return result;

      String country = locale.getCountry();
      String language = locale.getLanguage();

      int primaryGroupingSize = LocaleInfoJNIBridge.getPrimaryGroupingSize_Number(language, country);
      int secondaryGroupingSize = LocaleInfoJNIBridge.getSecondaryGroupingSize_Number(language, country);
      int decimalPrecision = LocaleInfoJNIBridge.getDecimalPrecision_Number(language, country);

      String negativePrefix = LocaleInfoJNIBridge.getNegativePrefix_Number(language, country);
      String negativeSuffix = LocaleInfoJNIBridge.getNegativeSuffix_Number(language, country);

      // Plain numbers get empty positive affixes and only the negative section carries the
      // bridge's prefix and suffix. For example, with primary size 3, no secondary size, precision
      // 2, leading zero on and negative prefix "-", the result is "#,##0.00;-#,##0.00".
      result = buildSignedNumberPattern(
            primaryGroupingSize,
            secondaryGroupingSize,
            decimalPrecision,
            LocaleInfoJNIBridge.getLeadingZero_Number(language, country),
            StringUtil.EMPTY_STRING,
            StringUtil.EMPTY_STRING,
            negativePrefix,
            negativeSuffix
      );

      numberPatterns.put(locale, result);
      return result;
   }

   @Override
   public String getCurrencyPattern(Locale locale)
   {
      String result = currencyPatterns.get(locale);

      if (result != null)
         return result;

      String country = locale.getCountry();
      String language = locale.getLanguage();

      // Currency always passes false for the leading zero, so its last integer digit is '#'. For
      // example, prefix "$", primary size 3 and precision 2 give a positive section of
      // "$#,###.00".
      result = buildSignedNumberPattern(
            LocaleInfoJNIBridge.getPrimaryGroupingSize_Currency(language, country),
            LocaleInfoJNIBridge.getSecondaryGroupingSize_Currency(language, country),
            LocaleInfoJNIBridge.getDecimalPrecision_Currency(language, country),
            false,
            LocaleInfoJNIBridge.getPositivePrefix_Currency(language, country),
            LocaleInfoJNIBridge.getPositiveSuffix_Currency(language, country),
            LocaleInfoJNIBridge.getNegativePrefix_Currency(language, country),
            LocaleInfoJNIBridge.getNegativeSuffix_Currency(language, country)
      );

      currencyPatterns.put(locale, result);
      return result;
   }

   //
   // private helpers
   //

   private static String repeatChar(char ch, int count)
   {
      // A count of zero yields an empty string, and a negative count makes the array allocation
      // throw. The grouping callers pass size - 1 only when the size is positive, so their count
      // is never negative.
      char[] array = new char[count];
      Arrays.fill(array, ch);
      return new String(array);
   }

   /**
    * Splits the pattern into quoted literals and runs of one repeated character, and only runs of
    * 'd' are rewritten. For example, "dddd, MMM d yyyy" becomes "EEEE, MMM d yyyy": the run of
    * four 'd' turns into four 'E', while the single 'd' and all other runs are copied.
    */
   private String convertDatePattern(String pat)
   {
      StringBuilder sb = new StringBuilder();

      for (int i = 0; i < pat.length(); i++)
      {
         int patBegin = i;     // Start of current pattern
         char ch = pat.charAt(i);

         // A doubled quote stops the inner loop at once and is copied as "''". An unterminated
         // quote copies everything to the end.
         if (ch == '\'')
         {
            // Quoted text is copied over unchanged, including its quotes.
            i++;
            while (i < pat.length() && pat.charAt(i) != '\'')
            {
               i++;
            }

            // When a closing quote is found, i points at it and end i + 1 includes it; for an
            // unterminated quote i equals the length and Math.min keeps the end in range.
            sb.append(pat.subSequence(patBegin, Math.min(i + 1, pat.length())));
         }
         else
         {
            // find the end of the run of identical pattern characters
            while (i < pat.length() && pat.charAt(i) == ch)
            {
               i++;
            }

            // i is the index past the last pattern character
            int patLen = i - patBegin;

            assert (patLen >= 1);

            // The switch needs the run length from the loop above, so the whole run is handled at
            // once rather than per character.
            switch (ch)
            {
               case 'd':
                  // One or two 'd' stay day of month; three or more become
                  // the week day name.
                  if (patLen == 1 || patLen == 2)
                  {
                     sb.append(repeatChar(ch, patLen));
                  }
                  else
                  {
                     sb.append(repeatChar('E', patLen));
                  }
                  break;

               default:
                  // Copy it over
                  sb.append(pat.subSequence(patBegin, i));
            } //end switch statement

            // setting up for loop increment
            i--;
         }
      }

      return sb.toString();
   }

   /**
    * Uses the same scan as convertDatePattern, but only runs of 't' change. For example, "h:mm:ss
    * tt" becomes "h:mm:ss a", and quoted text such as "'h'" is copied unchanged.
    */
   private String convertTimePattern(final String pat)
   {
      StringBuilder sb = new StringBuilder();

      for (int i = 0; i < pat.length(); i++)
      {
         int patBegin = i;     // Start of current pattern

         char ch = pat.charAt(patBegin);

         if (ch == '\'')
         {
            // Quoted text is copied over unchanged, including its quotes.
            i++;
            while (i < pat.length() && pat.charAt(i) != '\'')
            {
               i++;
            }

            sb.append(pat.subSequence(patBegin, Math.min(i + 1, pat.length())));
         }
         else
         {
            while (i < pat.length() && pat.charAt(i) == ch)
            {
               i++;
            }

            // i is the index past the last pattern character
            int patLen = i - patBegin;
            assert (patLen >= 1);

            switch (ch)
            {
               // Both "t" and "tt" collapse to one 'a' because the run length is not consulted.
               case 't':
                  // Any run of 't' becomes a single AM/PM marker 'a'.
                  sb.append('a');
                  break;

               default:
                  sb.append(pat.subSequence(patBegin, i));
            }

            i--; // correctly set up the loop increment
         }
      }

      return sb.toString();
   }

   /**
    * Both sections share the same digit layout and differ only in their prefix and suffix, joined
    * by ';' with the positive section first.
    */
   private String buildSignedNumberPattern(
         int primaryGroupingSize, int secondaryGroupingSize, int decimalPrecision,
         boolean leadingZero, final String positivePrefix, final String positiveSuffix,
         final String negativePrefix, final String negativeSuffix)
   {
      StringBuilder result = new StringBuilder();

      result.append(buildNumberPatternSection(primaryGroupingSize, secondaryGroupingSize, decimalPrecision, leadingZero, positivePrefix, positiveSuffix));
      result.append(';');
      result.append(buildNumberPatternSection(primaryGroupingSize, secondaryGroupingSize, decimalPrecision, leadingZero, negativePrefix, negativeSuffix));

      return result.toString();
   }

   /**
    * Builds digits from the left: an optional secondary group, an optional primary group, one
    * final integer digit, then optional decimals. For example, secondary 2, primary 3, leading
    * zero on and precision 0 give "#,##,##0".
    */
   private String buildNumberPatternSection(
         int primaryGroupingSize, int secondaryGroupingSize, int decimalPrecision,
         boolean leadingZero, final String prefix, final String suffix)
   {
      StringBuilder result = new StringBuilder();

      result.append(prefix);

      // left part of pattern
      if (secondaryGroupingSize > 0)
      {
         // secondary grouping
         result.append('#');
         result.append(',');
         // Only size - 1 '#' follow the comma because the next group's leading '#', or the final
         // digit, completes the group; with secondary 2 and primary 3 this makes two digits
         // between the commas.
         result.append(repeatChar('#', secondaryGroupingSize - 1));
      }

      if (primaryGroupingSize > 0)
      {
         // primary grouping
         result.append('#');
         result.append(',');
         // The final digit appended below completes this group, so primary size 3 gives ",##" plus
         // that digit, three digits after the last comma.
         result.append(repeatChar('#', primaryGroupingSize - 1));
      }

      // mandatory digit tells whether we should have leading zero or not
      if (leadingZero)
      {
         result.append('0');
      }
      else
      {
         result.append('#');
      }

      // decimal separator and symbols precision; without decimals there is no separator
      if (decimalPrecision > 0)
      {
         // Precision 2 appends ".00", so exactly that many fraction digits are always shown.
         result.append('.');
         result.append(repeatChar('0', decimalPrecision));
      }

      // The suffix, like the prefix, is appended verbatim without quoting.
      result.append(suffix);

      return result.toString();
   }
}
