/*
 * Reads one export format entry, a short id followed by three UTF-8 strings, from a record;
 * nothing is handed to the sink.
 */
package com.torvevia.crystalreports.viewer.core;

import java.io.IOException;

public class EMExportFormat extends EM_Object
{
	private int formatId;
	private String formatName;
	private String formatDescription;


	public boolean init(TSLVRecord _record, ObjectSink _sink)
	{	try
		{	formatId = _record.readShort();
			formatName = _record.readUTF8String();
			formatDescription = _record.readUTF8String();
			// The third string is read only to move past it, and its value is discarded.
			_record.readUTF8String();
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
