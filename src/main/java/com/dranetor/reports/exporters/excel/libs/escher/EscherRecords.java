/*
 * Static helpers that build OfficeArt records as byte arrays. header packs version and instance
 * into the first little-endian short, then writes the type and the length. record sums its parts'
 * lengths into the header and appends the parts, and concat joins arrays. All numbers go through
 * body's little-endian buffers.
 */
package com.dranetor.reports.exporters.excel.libs.escher;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Builds OfficeArt records: the 8-byte header (version and instance, type, length), then the body.
 */
final class EscherRecords
{
    /** Version of container records. */
    static final int CONTAINER = 0xF;

    private EscherRecords()
    {
    }

    static byte[] header(int version, int instance, short type, int length)
    {
        // The version takes the low 4 bits and the instance the upper 12, so the version must fit
        // in 4 bits. Example: version 0xF and instance 3 give 0x003F.
        return body(8).putShort((short) (instance << 4 | version)).putShort(type).putInt(length).array();
    }

    static byte[] record(int version, int instance, short type, byte[]... parts)
    {
        int length = 0;
        for (byte[] part : parts)
        {
            length += part.length;
        }
        return concat(header(version, instance, type, length), parts);
    }

    static byte[] concat(byte[] first, byte[]... parts)
    {
        int length = first.length;
        for (byte[] part : parts)
        {
            length += part.length;
        }
        final ByteBuffer buffer = ByteBuffer.allocate(length).put(first);
        for (byte[] part : parts)
        {
            buffer.put(part);
        }
        return buffer.array();
    }

    /** A little-endian buffer for a body of the given size. */
    static ByteBuffer body(int size)
    {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }
}
