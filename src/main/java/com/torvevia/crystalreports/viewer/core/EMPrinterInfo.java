/*
 * Reads the printer name, port and driver, then the paper width and height, from a record in that
 * order. init(sink) does nothing, so the values stay in this object.
 */
package com.torvevia.crystalreports.viewer.core;

import java.io.IOException;

public class EMPrinterInfo extends EM_Object
{
	private String printerName;
	private String portName;
	private String driverName;
	private int paperWidth;
	private int paperHeight;


	public boolean init(TSLVRecord _record, ObjectSink _sink)
	{	try
		{	printerName = _record.readUTF8String();
			portName = _record.readUTF8String();
			driverName = _record.readUTF8String();
			// Width and height are read as shorts, and any failed read returns false.
			paperWidth = _record.readShort();
			paperHeight = _record.readShort();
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
