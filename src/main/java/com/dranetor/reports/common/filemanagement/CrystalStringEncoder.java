package com.dranetor.reports.common.filemanagement;

import java.nio.charset.StandardCharsets;

/**
 * The string codec of the little-endian data: UTF-16LE, two bytes per char.
 */
public class CrystalStringEncoder
{
    public byte[] encode(String s)
    {
        return s.getBytes(StandardCharsets.UTF_16LE);
    }

    public String decode(byte[] data, int offset, int length)
    {
        return new String(data, offset, length, StandardCharsets.UTF_16LE);
    }
}
