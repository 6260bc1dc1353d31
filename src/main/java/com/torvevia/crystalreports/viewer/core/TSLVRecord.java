/*
 * Reads the fields of one record's value bytes through a single forward cursor, so callers must
 * read fields in the order they were stored. Each method consumes exactly its field's bytes and
 * leaves the cursor at the next field.
 */
package com.torvevia.crystalreports.viewer.core;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The value bytes of one tag/schema/length/value record, read in order. Shorts are big-endian.
 * A compressed value is one byte 0x00-0xFE holding it, or 0xFF followed by the full-width value.
 * A string is an unsigned short byte count followed by UTF-8 bytes. Reading past the end of the
 * record throws EOFException.
 */
public class TSLVRecord
{
	private final DataInputStream in;

	public TSLVRecord(byte[] _value)
	{	in = new DataInputStream(new ByteArrayInputStream(_value));
	}

	public boolean readBoolean() throws IOException
	{	return in.readBoolean();
	}

	public int readUnsignedByte() throws IOException
	{	return in.readUnsignedByte();
	}

	public short readShort() throws IOException
	{	return in.readShort();
	}

	public int readCompressedShort() throws IOException
	{	int b = in.readUnsignedByte();
		// Bytes 0x00-0xFE come back as they are. 0xFF escapes to a signed big-endian short, so 05
		// gives 5, FF 01 2C gives 300 and FF 80 00 gives -32768.
		return (b < 0xFF) ? b : in.readShort();
	}

	public int readCompressedInt() throws IOException
	{	int b = in.readUnsignedByte();
		return (b < 0xFF) ? b : in.readInt();
	}

	public String readUTF8String() throws IOException
	{	byte[] bytes = new byte[in.readUnsignedShort()];
		in.readFully(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
