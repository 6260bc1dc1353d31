/*
 * Reads the bitmap's width and height from the DIB header, works out every record size in 16-bit
 * words, and writes the records in order into one buffer. The header's total size and
 * largest-record fields depend on those sizes, so they are worked out before anything is written.
 * setData encodes at once, and getData returns null until then.
 */
package com.dranetor.reports.common.image;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Wraps a packed DIB in a plain Windows metafile (no placeable header): the metafile header,
 * SETWINDOWORG and SETWINDOWEXT for the bitmap's size, one STRETCHDIB record holding the DIB,
 * and the EOF record.
 */
public class MetafileEncoder
{
    private static final short META_SETWINDOWORG = 0x020B;
    private static final short META_SETWINDOWEXT = 0x020C;
    private static final short META_STRETCHDIB = 0x0F43;
    private static final int SRCCOPY = 0x00CC0020;

    // Sizes in 16-bit words: the header, the two window records, the STRETCHDIB fields before
    // the DIB, and the EOF record.
    private static final int HEADER_WORDS = 9;
    private static final int WINDOW_RECORD_WORDS = 5;
    private static final int STRETCHDIB_FIXED_WORDS = 14;
    private static final int EOF_WORDS = 3;

    private byte[] data;

    public void setData(byte[] dib)
    {
        this.data = encode(dib);
    }

    public byte[] getData()
    {
        return data;
    }

    private static byte[] encode(byte[] dib)
    {
        // Wraps the caller's array only to read header fields; the DIB is copied later by put.
        ByteBuffer header = ByteBuffer.wrap(dib).order(ByteOrder.LITTLE_ENDIAN);
        int width;
        int height;
        // A BITMAPCOREHEADER (12 bytes) has 16-bit dimensions; the later headers have 32-bit ones.
        if (header.getInt(0) == 12)
        {
            width = header.getShort(4);
            height = header.getShort(6);
        }
        else
        {
            width = header.getInt(4);
            // A negative height in a DIB means the rows run top-down, so only its size is used.
            height = Math.abs(header.getInt(8));
        }
        // Rounded up to whole words; a 41-byte DIB takes 21 words.
        int dibWords = (dib.length + 1) / 2;
        int stretchWords = STRETCHDIB_FIXED_WORDS + dibWords;
        // For a 41-byte DIB: stretchWords = 14 + 21 = 35, and totalWords = 9 + 10 + 35 + 3 = 57, a
        // 114-byte buffer.
        int totalWords = HEADER_WORDS + 2 * WINDOW_RECORD_WORDS + stretchWords + EOF_WORDS;
        ByteBuffer out = ByteBuffer.allocate(2 * totalWords).order(ByteOrder.LITTLE_ENDIAN);
        // Header: memory metafile, 9-word header, version 3.0, size, no objects, largest record.
        out.putShort((short) 1).putShort((short) HEADER_WORDS).putShort((short) 0x0300);
        // The total size, no objects, and the STRETCHDIB size as the largest record, since it is
        // larger than the 5-word and 3-word records.
        out.putInt(totalWords).putShort((short) 0).putInt(stretchWords).putShort((short) 0);
        out.putInt(WINDOW_RECORD_WORDS).putShort(META_SETWINDOWORG).putShort((short) 0).putShort((short) 0);
        // The parameters go height first and then width, the order the record lays them out in.
        out.putInt(WINDOW_RECORD_WORDS).putShort(META_SETWINDOWEXT).putShort((short) height).putShort((short) width);
        // STRETCHDIB: raster op, DIB_RGB_COLORS, source height/width/y/x, destination height/width/y/x.
        out.putInt(stretchWords).putShort(META_STRETCHDIB).putInt(SRCCOPY).putShort((short) 0);
        out.putShort((short) height).putShort((short) width).putShort((short) 0).putShort((short) 0);
        out.putShort((short) height).putShort((short) width).putShort((short) 0).putShort((short) 0);
        // The DIB's own bytes, header included, follow the fixed STRETCHDIB fields.
        out.put(dib);
        // An odd-length DIB is padded with one zero byte (the buffer starts zeroed), so the EOF
        // record starts on a word.
        out.position(out.position() + (dib.length & 1));
        // Size 3 and function 0 mark the end.
        out.putInt(EOF_WORDS).putShort((short) 0);
        return out.array();
    }
}
