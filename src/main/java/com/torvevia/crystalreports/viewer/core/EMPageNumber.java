/*
 * Holds a page number, 1 unless another is given, reads it from a record as a compressed int and
 * writes it to the sink as an int.
 */
package com.torvevia.crystalreports.viewer.core;

import java.io.IOException;

public class EMPageNumber extends EM_Object
{	private int pageNumber = 1;
	
	public EMPageNumber()
	{
	}

	public EMPageNumber(int _newPageNumber)
	{	pageNumber = _newPageNumber;
	}

	/**
	 * On a failed read, pageNumber keeps its previous value and nothing is written.
	 */
	public boolean init(TSLVRecord _record, ObjectSink _sink)
	{	try
		{	pageNumber = _record.readCompressedInt();
		}
		catch (IOException ioex)
		{	return false;
		}

		return init(_sink);
	}

	public boolean init(ObjectSink _sink)
	{	_sink.writeInt(pageNumber);
		return true;
	}
}
