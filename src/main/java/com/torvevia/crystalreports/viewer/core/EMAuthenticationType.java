/*
 * Describes one authentication type by id and description. An instance is either read from a
 * record or created from an id alone, and init adds it to the sink's logon context.
 */
package com.torvevia.crystalreports.viewer.core;

import java.io.IOException;

public class EMAuthenticationType extends EM_Object
{
	private String typeId;
	private String typeDescription;

	public EMAuthenticationType()
	{
	}

	public EMAuthenticationType(String _id)
	{	typeId = _id;
		typeDescription = typeId; // the id serves as description until init() reads one
	}

	public String getID()
	{	return typeId;
	}

	public String getDescription()
	{	return typeDescription;
	}

	/**
	 * Requires sink version 2048 before reading. A failed read returns false and skips
	 * registration with the logon context.
	 */
	public boolean init(TSLVRecord _record, ObjectSink _sink)
	{	_sink.requireVersion(2048);

		try
		{	typeId = _record.readUTF8String();
			typeDescription = _record.readUTF8String();
		}
		catch (IOException ioex)
		{	return false;
		}

		return init(_sink);
	}


	/**
	 * This is also the entry point for an object built from an id alone. It registers the object
	 * with the logon context and always returns true.
	 */
	public boolean init(ObjectSink _sink)
	{	_sink.getLogonContext().addAuthenticationType(this);
		return true;
	}
}
