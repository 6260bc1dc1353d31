/*
 * Carries a group path as an array of level numbers plus a group name, either read from a record
 * or passed to the constructor, and writes both to the sink.
 */
package com.torvevia.crystalreports.viewer.core;

import java.io.IOException;

public class EMGroupPath extends EM_Object
{
	private int[] levels;
	private String groupName = "";


	public EMGroupPath()
	{
	}


	public EMGroupPath(int[] _levels, String _groupName)
	{	levels = _levels;
		groupName = _groupName;
	}


	public boolean init(TSLVRecord _record, ObjectSink _sink)
	{	try
		{	int count = _record.readCompressedShort();
			levels = new int[count];
			for (int i = 0; i < count; i++)
				levels[i] = _record.readCompressedInt();
			groupName = _record.readUTF8String();
		}
		catch (IOException ioex)
		{	return false;
		}

		return init(_sink);
	}


	/**
	 * With the no-arg constructor and no record, levels is still null when it is written.
	 */
	public boolean init(ObjectSink _sink)
	{	_sink.writeIntArray(levels);
		_sink.writeString(groupName);
		return true;
	}
}
