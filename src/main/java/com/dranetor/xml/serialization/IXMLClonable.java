/*
 * Lets the serialization context copy an object and compare two objects by content.
 */
package com.dranetor.xml.serialization;

/**
 * The clone and content comparison the serialization context needs for content-equal objects.
 */
public interface IXMLClonable
{
   Object clone(boolean deep);

   boolean hasContent(Object other);
}
