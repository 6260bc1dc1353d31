/*
 * Holds the per-writer switches that XMLWriter reads while writing.
 */
package com.dranetor.xml.serialization;

import java.util.TimeZone;

/**
 * Options for one XMLWriter. By default nulls are written as nil elements, every object is
 * written in full, and dates go out in UTC (a null time zone).
 */
public class SaveOption
{
   /**
    * Null keeps dates in UTC, because XMLConverter.getDateString treats a null zone as UTC;
    * setting null again restores that.
    */
   private TimeZone timeZone = null;

   /**
    * When true, null objects are left out instead of being written as nil elements.
    */
   private boolean excludeNullObjects = false;

   /**
    * Works together with IXMLSerializationOptions, whose objects answer for themselves whether
    * they are written once and then referenced by content-id.
    */
   private boolean skipWritingIdenticalObject = false;

   public TimeZone getTimeZone()
   {
      return this.timeZone;
   }

   public void setTimeZone(TimeZone timeZone)
   {
      this.timeZone = timeZone;
   }

   public boolean isExcludeNullObjects()
   {
      return this.excludeNullObjects;
   }

   public void setExcludeNullObjects(boolean excludeNullObjects)
   {
      this.excludeNullObjects = excludeNullObjects;
   }

   public boolean isSkipWritingIdenticalObject()
   {
      return this.skipWritingIdenticalObject;
   }

   public void setSkipWritingIdenticalObject(boolean skipWritingIdenticalObject)
   {
      this.skipWritingIdenticalObject = skipWritingIdenticalObject;
   }
}
