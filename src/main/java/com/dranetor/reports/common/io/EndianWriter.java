package com.dranetor.reports.common.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Little-endian writer on an output stream.
 */
public class EndianWriter extends FilterOutputStream implements IEndianWriter
{
    public EndianWriter(OutputStream out)
    {
        super(out);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException
    {
        out.write(data, offset, length);
    }

    public void writeByte(int value) throws IOException
    {
        out.write(value);
    }

    public void writeShort(int value) throws IOException
    {
        out.write(value);
        out.write(value >>> 8);
    }

    public void writeInt(int value) throws IOException
    {
        writeShort(value);
        writeShort(value >>> 16);
    }
}
