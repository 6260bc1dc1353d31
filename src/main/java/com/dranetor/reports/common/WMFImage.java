/*
 * Sizes a Windows metafile from its placeable header, which is recognised by the key in its first
 * four bytes. isPlaceable can also be called on raw bytes before an image is built.
 */
package com.dranetor.reports.common;

import com.jalrolor.reports.common.TwipSize;

import java.nio.ByteBuffer;

/**
 * A Windows metafile. Its size comes from the placeable header (bounding box and units per inch);
 * a metafile without that header has no size.
 */
public class WMFImage extends MetafileImage
{
    /** Size of the placeable header that may precede the standard metafile. */
    public static final int PLACEABLE_HEADER_SIZE = 22;

    private static final int PLACEABLE_KEY = 0x9AC6CDD7;

    public WMFImage(byte[] data)
    {
        super(data);
    }

    public static boolean isPlaceable(byte[] data)
    {
        // The four bytes are joined little-endian, and the top byte keeps its sign, so a full
        // 32-bit int is compared with the key.
        return data.length >= PLACEABLE_HEADER_SIZE && (data[0] & 0xff | (data[1] & 0xff) << 8 | (data[2] & 0xff) << 16 | data[3] << 24) == PLACEABLE_KEY;
    }

    @Override
    TwipSize readSize(ByteBuffer header)
    {
        if (!isPlaceable(header.array()))
        {
            return TwipSize.ZERO_SIZE;
        }
        // bounding box left, top, right, bottom as 16-bit values from offset 6, then units per inch
        final int width = header.getShort(10) - header.getShort(6);
        final int height = header.getShort(12) - header.getShort(8);
        final int inch = header.getShort(14) & 0xffff;
        // A zero unit count gives no size instead of dividing by zero. A box 1000 wide at 1000
        // units per inch gives 1440 twips.
        return inch == 0 ? TwipSize.ZERO_SIZE : new TwipSize(width * 1440 / inch, height * 1440 / inch);
    }
}
