/*
 * Converts values to and from their XML text, as the save and load paths use them.
 */
package com.dranetor.xml.serialization;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Text forms of values in the XML: booleans "true"/"false", ints and doubles in Java form, dates
 * as xs:dateTime with an offset (for example 2021-03-05T13:04:05Z), and types as class names.
 */
public class XMLConverter
{
   private XMLConverter()
   {
   }

   public static String getBooleanString(boolean value)
   {
      return String.valueOf(value);
   }

   public static String getIntegerString(int value)
   {
      return String.valueOf(value);
   }

   public static String getDoubleString(double value)
   {
      // Uses the Java form, so 0.1 gives "0.1" and 1e10 gives "1.0E10"; NaN and Infinity come out
      // as those words, which getDouble reads back.
      return String.valueOf(value);
   }

   /**
    * The date in UTC.
    */
   public static String getDateString(Date date)
   {
      return getDateString(date, null);
   }

   /**
    * The date in the given zone with its offset; a null zone means UTC.
    */
   public static String getDateString(Date date, TimeZone timeZone)
   {
      ZoneId zone = timeZone == null ? ZoneOffset.UTC : timeZone.toZoneId();
      // A fraction of a second appears only when it is non-zero: a Date at 13:04:05.500 UTC gives
      // 2021-03-05T13:04:05.5Z, and in a +01:00 zone 2021-03-05T14:04:05.5+01:00; the zone id
      // itself is not written.
      return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(date.toInstant().atZone(zone));
   }

   public static String getCalendarString(Calendar calendar)
   {
      // Uses the calendar's own zone, so two calendars for one instant can give different text.
      return getDateString(calendar.getTime(), calendar.getTimeZone());
   }

   /**
    * Reads what getDateString writes. Text without an offset is taken in the JVM's zone.
    */
   public static Date getDate(String value)
   {
      // parseBest tries OffsetDateTime first, so any text with an offset keeps its instant; text
      // that matches neither form throws DateTimeParseException.
      TemporalAccessor parsed = DateTimeFormatter.ISO_DATE_TIME.parseBest(value, OffsetDateTime::from,
         LocalDateTime::from);
      if (parsed instanceof OffsetDateTime)
      {
         return Date.from(((OffsetDateTime) parsed).toInstant());
      }
      return Date.from(((LocalDateTime) parsed).atZone(ZoneId.systemDefault()).toInstant());
   }

   public static int getInt(String value)
   {
      // Surrounding whitespace is dropped, so " 42\n" gives 42; anything else that is not a
      // decimal int throws NumberFormatException.
      return Integer.parseInt(value.trim());
   }

   public static Integer getInteger(String value)
   {
      return Integer.valueOf(getInt(value));
   }

   public static boolean getBooleanValue(String value)
   {
      // Case-insensitive and strict about the word: "TRUE" gives true, while null, "1" or "yes"
      // give false.
      return Boolean.parseBoolean(value == null ? null : value.trim());
   }

   public static Boolean getBoolean(String value)
   {
      return Boolean.valueOf(getBooleanValue(value));
   }

   public static Double getDouble(String value)
   {
      return Double.valueOf(value.trim());
   }

   /**
    * The XML type of a class is its fully qualified name, so the mapping is reversible.
    */
   public static String getXMLFromClassName(String className)
   {
      return className;
   }

   /**
    * The inverse of getXMLFromClassName.
    */
   public static String getClassNameFromXML(String xmlType)
   {
      return xmlType;
   }
}
