/*
 * Reads an enhanced metafile's size from its first record, which must be of header type 1.
 */
package com.dranetor.reports.common;

import com.jalrolor.reports.common.TwipSize;

import java.nio.ByteBuffer;

/**
 * An enhanced metafile. Its size comes from the frame of the header record, in 0.01 mm.
 */
public class EMFImage extends MetafileImage
{
    private static final int EMR_HEADER = 1;

    public EMFImage(byte[] data)
    {
        super(data);
    }

    @Override
    TwipSize readSize(ByteBuffer header)
    {
        // Fewer than 40 bytes cannot hold the frame, which ends at offset 40. A frame 2540 wide,
        // one inch, gives 1440 twips.
        if (header.limit() < 40 || header.getInt(0) != EMR_HEADER)
        {
            return TwipSize.ZERO_SIZE;
        }
        // rclFrame left, top, right, bottom from offset 24
        return new TwipSize(Math.round((header.getInt(32) - header.getInt(24)) * 1440 / 2540f),
                            Math.round((header.getInt(36) - header.getInt(28)) * 1440 / 2540f));
    }
}
