/*
 * Turns an element's attributes into the object the element stands for during XML loading,
 * choosing between a lookup of an earlier object and a fresh instance. createObject reads
 * content-id, xsi:type and id. It uses the XMLSerializationContext both to fetch by content-id and
 * to store by id. Through constructorUsed it reports whether the caller should fill the object
 * from the element's contents.
 */
package com.dranetor.xml.serialization;

import org.xml.sax.Attributes;

/**
 * Builds the object an element names while loading. An element with content-id refers to an
 * object read earlier: the context returns it (a clone for skippable objects). Otherwise the class
 * named by xsi:type is instantiated through its public no-argument constructor. Either way the
 * result is recorded under the element's id.
 */
public class ClassFactory
{
   private ClassFactory()
   {
   }

   /**
    * constructorUsed[0] tells whether a new object was built, so the element's contents belong
    * to it; it is false for a reference. Returns null for an unknown or missing type.
    */
   public static Object createObject(Attributes attributes, XMLSerializationContext context,
      boolean[] constructorUsed)
   {
      Object result = null;
      boolean built = false;
      String contentId = attributes.getValue("content-id");
      String type = attributes.getValue("xsi:type");
      // content-id is checked first, so an element with both attributes is treated as a reference,
      // and its type is never instantiated.
      if (contentId != null)
      {
         result = context.getObject(XMLConverter.getInt(contentId));
      }
      else if (type != null)
      {
         try
         {
            // getConstructor finds only public constructors; a missing class, no such constructor,
            // an abstract class, or a constructor that throws all end in the catch below.
            result = Class.forName(XMLConverter.getClassNameFromXML(type)).getConstructor().newInstance();
            built = true;
         }
         catch (ReflectiveOperationException | LinkageError e)
         {
            // This return skips the id recording and leaves constructorUsed as the caller set it.
            return null;
         }
      }
      String id = attributes.getValue("id");
      // References are recorded too, so one object may be stored under several ids.
      if (result != null && id != null)
      {
         context.setObject(XMLConverter.getInt(id), result);
      }
      // A null or empty array is accepted; the caller then just gets no flag.
      if (constructorUsed != null && constructorUsed.length > 0)
      {
         constructorUsed[0] = built;
      }
      return result;
   }
}
