/*
 * Writes integers high byte first by splitting them into halves, which gives the same bytes
 * DataOutput would write.
 */
package com.dranetor.reports.common.filemanagement;

/**
 * Big-endian encoding into byte arrays, the order java.io.DataOutput writes.
 */
public final class RawData
{
    private RawData()
    {
    }

    public static void Int8ToData(int value, byte[] data, int offset)
    {
        data[offset] = (byte)value;
    }

    public static void Int16ToData(int value, byte[] data, int offset)
    {
        data[offset] = (byte)(value >>> 8);
        data[offset + 1] = (byte)value;
    }

    public static void Int32ToData(int value, byte[] data, int offset)
    {
        // 0x12345678 gives bytes 12 34 56 78.
        Int16ToData(value >>> 16, data, offset);
        Int16ToData(value, data, offset + 2);
    }

    public static void Int64ToData(long value, byte[] data, int offset)
    {
        // The high 32 bits go first, at offset, and the low 32 bits follow at offset + 4.
        Int32ToData((int)(value >>> 32), data, offset);
        Int32ToData((int)value, data, offset + 4);
    }
}
