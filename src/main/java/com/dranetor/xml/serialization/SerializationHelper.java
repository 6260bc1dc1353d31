/*
 * Builds the attribute set that a top-level element opens with.
 */
package com.dranetor.xml.serialization;

import java.util.Properties;

/**
 * Header attributes of a top-level element. They carry the type, because top-level element names
 * are not always type names and the loader builds the root from xsi:type.
 */
public class SerializationHelper
{
   private SerializationHelper()
   {
   }

   public static Properties getHeaderAttributes(String xmlType)
   {
      // A new Properties object on every call, so a caller may add attributes without touching
      // anyone else's set.
      Properties props = new Properties();
      props.setProperty("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
      props.setProperty("xsi:type", xmlType);
      props.setProperty("version", "2");
      return props;
   }
}
