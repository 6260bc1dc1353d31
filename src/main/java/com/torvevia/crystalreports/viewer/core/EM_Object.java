/*
 * Gives viewer record types a shared base with two init overloads: one takes the record and the
 * sink, the other only the sink.
 */
package com.torvevia.crystalreports.viewer.core;

/**
 * Base of the decoded viewer records. The first init reads the record's fields, the second hands
 * the decoded values on to the sink.
 */
public abstract class EM_Object
{
	public abstract boolean init(TSLVRecord record, ObjectSink sink);

	public abstract boolean init(ObjectSink sink);
}
