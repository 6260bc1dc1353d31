/*
 * Keeps written data in a growable in-memory byte array with a movable write position, and offers
 * it as both an OutputStream and a SeekableDataOutput. Every write first grows the array in
 * 32768-byte blocks if needed, then copies bytes at the current position and advances it. Seeking
 * back and writing overwrites earlier bytes, and asInputStream exposes bytes 0 up to the current
 * position, not the furthest point ever written.
 */
package com.dranetor.reports.common.filemanagement;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RandomAccessMemoryFile
    extends OutputStream
    implements SeekableDataOutput
{
    /**
     * 0x8000 is 32768 bytes.
     */
    private static final int BLOCK_SIZE = 0x8000;

    private byte[] buffer = new byte[BLOCK_SIZE];
    private int position = 0;

    /**
     * Grows whenever newSize reaches the length, even when newSize equals it, to the next multiple
     * of BLOCK_SIZE strictly above newSize: with a 32768-byte buffer, newSize 32768 or 40000 both
     * give 65536.
     */
    private void ensureCapacity(int newSize)
    {
        if (buffer.length <= newSize)
        {
            byte[] newBuffer = new byte[BLOCK_SIZE * (((newSize) / BLOCK_SIZE) + 1)];
            System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
            buffer = newBuffer;
        }
    }

    /**
     * The buffer is indexed by int, so positions above Integer.MAX_VALUE are refused; a later
     * write past the old end grows the array, and the gap reads as zero bytes from the new array.
     */
    public void seek(long position) throws IOException
    {
        if (position > Integer.MAX_VALUE)
        {
            throw new IOException();
        }
        this.position = (int)position;
    }

    public long getFilePointer() throws IOException
    {
        return position;
    }

    public void write(int v) throws IOException
    {
        ensureCapacity(position + 1);
        RawData.Int8ToData(v, buffer, position);
        ++position;
    }
    
    /**
     * Bytes beyond the written range are kept, so overwriting with shorter data after a seek
     * leaves older bytes further on.
     */
    public void write(byte[] bytes, int begin, int length) throws IOException
    {
        ensureCapacity(position + length);
        System.arraycopy(bytes, begin, buffer, position, length);
        position += length;
    }

    public void write(byte[] bytes) throws IOException
    {
        write(bytes, 0, bytes.length);
    }

    /**
     * One byte per boolean here, unlike the two-byte booleans of the LE readers.
     */
    public void writeBoolean(boolean booleanToWrite) throws IOException
    {
        if (booleanToWrite)
            write(1);
        else
            write(0);
    }

    public void writeByte(int byteToWrite) throws IOException
    {
        write(byteToWrite);
    }

    public void writeShort(int shortToWrite) throws IOException
    {
        ensureCapacity(position + 2);
        RawData.Int16ToData(shortToWrite, buffer, position );
        position += 2;
    }

    /**
     * Same two-byte encoding as writeShort.
     */
    public void writeChar(int charToWrite) throws IOException
    {
        ensureCapacity(position + 2);
        RawData.Int16ToData(charToWrite, buffer, position);
        position += 2;
    }

    public void writeInt(int intToWrite) throws IOException
    {
        ensureCapacity(position + 4);
        RawData.Int32ToData(intToWrite, buffer, position);
        position += 4;
    }

    public void writeLong(long longToWrite) throws IOException
    {
        ensureCapacity(position + 8);
        RawData.Int64ToData(longToWrite, buffer, position);
        position += 8;
    }

    /**
     * Stores the raw bit pattern from floatToIntBits as four bytes; writeDouble does the same with
     * eight.
     */
    public void writeFloat(float floatToWrite) throws IOException
    {
        writeInt(Float.floatToIntBits(floatToWrite));
    }

    public void writeDouble(double doubleToWrite) throws IOException
    {
        writeLong(Double.doubleToLongBits(doubleToWrite));
    }

    /**
     * Builds every byte in a temporary array and writes once, so capacity grows at most once; each
     * char takes two bytes, so "ab" writes 4 bytes.
     */
    public void writeChars(String s) throws IOException
    {
        int len = s.length();
        byte[] allChars = new byte[len * 2];
        char[] tempChars = new char[len];
        s.getChars(0, len, tempChars, 0);
        int curIndex = 0;
        for (int x = 0; x < len; x++)
        {
            RawData.Int16ToData(tempChars[x], allChars, curIndex);
            curIndex += 2;
        }
        write(allChars, 0, len * 2);
    }

    /**
     * Both this and writeUTF throw UnsupportedOperationException.
     */
    public void writeBytes(String s) throws IOException
    {
        throw new UnsupportedOperationException();
    }

    public void writeUTF(String str) throws IOException
    {
        throw new UnsupportedOperationException();
    }

    public InputStream asInputStream() throws IOException
    {
        // ByteArrayInputStream reads the live array without copying, so later overwrites inside
        // the array are seen, while growth replaces the array and is not.
        return new ByteArrayInputStream(buffer, 0, position);
    }
}
