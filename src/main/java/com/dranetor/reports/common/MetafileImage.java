/*
 * Keeps the metafile bytes as given and works out the size once, at construction, by letting the
 * subclass read the header through a little-endian buffer.
 */
package com.dranetor.reports.common;

import com.jalrolor.reports.common.TwipSize;

import java.awt.Color;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A report image held as metafile bytes. Its size is read from the metafile header.
 */
abstract class MetafileImage implements ICrystalImage
{
    private final byte[] data;
    private final TwipSize size;

    MetafileImage(byte[] data)
    {
        this.data = data;
        // readSize runs inside this constructor before any subclass fields are set, so overrides
        // may use only the buffer and constants.
        this.size = readSize(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
    }

    /**
     * Reads the size in twips from the header, or gives TwipSize.ZERO_SIZE when the header has none.
     */
    abstract TwipSize readSize(ByteBuffer header);

    public TwipSize getSize()
    {
        return size;
    }

    public byte[] getMetafileData()
    {
        return data;
    }

    /**
     * Metafiles are handed on as they are; nothing here plays their records onto a bitmap.
     */
    public byte[] getDibData(Color background)
    {
        throw new UnsupportedOperationException("A metafile image has no bitmap rendering");
    }
}
