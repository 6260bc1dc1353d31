/*
 * Reads a short count from a record and stores it. The sink is never touched, and init fails only
 * when the read does.
 */
package com.torvevia.crystalreports.viewer.core;

import java.io.IOException;

public class EMExportFormatHeader extends EM_Object
{
	private int count;


	public boolean init(TSLVRecord _record, ObjectSink _sink)
	{	try
		{	count = _record.readShort();
		}
		catch (IOException ioex)
		{	return false;
		}

		return init(_sink);
	}

	public boolean init(ObjectSink _sink)
	{	return true;
	}
}
