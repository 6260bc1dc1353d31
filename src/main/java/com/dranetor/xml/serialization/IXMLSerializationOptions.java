/*
 * Lets each object decide whether it takes part in writing identical objects only once.
 */
package com.dranetor.xml.serialization;

/**
 * An object that may be written once and referenced by content-id wherever a content-equal one
 * follows, when the save option asks to skip identical objects.
 */
public interface IXMLSerializationOptions
{
   boolean skipWritingIdenticalObject();
}
