/*
 * Contract between an object and the XML reader and writer: the save methods write the object, and
 * the four reading callbacks receive its child elements in document order, as the reader meets
 * them.
 */
package com.dranetor.xml.serialization;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * An object that saves itself through XMLWriter and is rebuilt by XMLObjectSerializer.load.
 * While loading, the reader hands each child element of the object's element to it:
 * <ul>
 * <li>a child with an id or content-id attribute goes to createMember, which usually calls
 * ClassFactory.createObject; a returned IXMLSerializable receives that child's contents;</li>
 * <li>a child holding only text goes to readElement (the text is null for xsi:nil="true");</li>
 * <li>a child without id holding elements is announced by startElement, its children are handed
 * to this object as well, and endElement closes it.</li>
 * </ul>
 * The Map is one extension map per load, passed through unchanged.
 */
public interface IXMLSerializable
{
   /**
    * The return value decides what happens to the child: an IXMLSerializable is filled from the
    * child's contents, while anything else, null included, makes the reader skip the child's whole
    * subtree.
    */
   Object createMember(String name, Attributes attributes, XMLSerializationContext context, Map extensionData,
      boolean[] constructorUsed);

   void startElement(String name, Map extensionData, Attributes attributes);

   void endElement(String name, Map extensionData);

   /**
    * value is the element's raw text, untrimmed, and "" for an empty element.
    */
   void readElement(String name, String value, Attributes attributes, Map extensionData);

   /**
    * Writes a top-level element whose header attributes name the type.
    */
   void save(XMLWriter writer, XMLSerializationContext context) throws IOException;

   /**
    * Writes a nested element with xsi:type and id, through XMLWriter.writeStartObjectElement.
    */
   void save(XMLWriter writer, String name, XMLSerializationContext context) throws IOException;

   void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException;
}
