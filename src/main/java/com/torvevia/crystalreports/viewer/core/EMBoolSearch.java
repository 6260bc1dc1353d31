/*
 * Reads two short flags from a record and hands them to the sink as a first and a second int.
 */
package com.torvevia.crystalreports.viewer.core;

import java.io.IOException;

public class EMBoolSearch extends EM_Object
{
	private int firstFlag;
	private int secondFlag;


	/**
	 * If either read fails, init returns false and nothing reaches the sink.
	 */
	public boolean init(TSLVRecord _record, ObjectSink _sink)
	{	try
		{	firstFlag = _record.readShort();
			secondFlag = _record.readShort();
		}
		catch (IOException ioex)
		{	return false;
		}

		return init(_sink);
	}


	public boolean init(ObjectSink _sink)
	{	_sink.writeInt(firstFlag);
		_sink.writeSecondInt(secondFlag);
		return true;
	}
}
