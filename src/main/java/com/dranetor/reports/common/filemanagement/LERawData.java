/*
 * Reads and writes little-endian integers at a byte offset by combining or splitting 16-bit
 * halves; the 32-bit forms are built from the 16-bit ones.
 */
package com.dranetor.reports.common.filemanagement;

/**
 * Little-endian encoding into and out of byte arrays. The s/u suffix tells a signed from an
 * unsigned value; both write the same low bits.
 */
public final class LERawData
{
    private LERawData()
    {
    }

    public static int Int16uFromData(byte[] data, int offset)
    {
        // Bytes 0x34, 0x12 give 0x1234. Masking with 0xFF stops a byte from spreading its sign
        // bits.
        return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
    }

    public static int Int16sFromData(byte[] data, int offset)
    {
        // The cast to short spreads the sign: bytes 0xFF, 0xFF give -1 here but 65535 from
        // Int16uFromData.
        return (short)Int16uFromData(data, offset);
    }

    public static int Int32sFromData(byte[] data, int offset)
    {
        // The low half is already unsigned, so only the high half's shift sets the top bits. Bytes
        // 78 56 34 12 give 0x12345678.
        return Int16uFromData(data, offset) | (Int16uFromData(data, offset + 2) << 16);
    }

    public static void Int16sToData(int value, byte[] data, int offset)
    {
        data[offset] = (byte)value;
        // Only the low 16 bits are stored; any higher bits are dropped.
        data[offset + 1] = (byte)(value >>> 8);
    }

    public static void Int16uToData(int value, byte[] data, int offset)
    {
        Int16sToData(value, data, offset);
    }

    public static void Int32sToData(int value, byte[] data, int offset)
    {
        Int16sToData(value, data, offset);
        Int16sToData(value >>> 16, data, offset + 2);
    }

    public static void Int32uToData(int value, byte[] data, int offset)
    {
        Int32sToData(value, data, offset);
    }
}
