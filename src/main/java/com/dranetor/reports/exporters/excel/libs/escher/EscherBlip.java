/*
 * Builds the blip record of one picture when it is created. A metafile (EMF, WMF or PICT) gets a
 * header and deflated data. Any other picture keeps its bytes as they are. The MD5 of the stored
 * bytes is the picture's UID. The references count is read only when toBSE wraps the record in its
 * FBSE entry, so all shapes must be counted before the drawing group is written.
 */
package com.dranetor.reports.exporters.excel.libs.escher;

import com.dranetor.reports.common.EMFImage;
import com.dranetor.reports.common.WMFImage;
import com.jalrolor.reports.common.TwipSize;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.zip.DeflaterOutputStream;

/**
 * One picture of the blip store: its blip record, kept until the drawing group is written, and
 * the number of shapes that show it.
 */
final class EscherBlip
{
    final EscherEnums.MSOBLIPTYPE type;
    /**
     * The 16-byte MD5 of the stored bytes, after any placeable header is removed.
     */
    final byte[] uid;
    final byte[] blipRecord;
    /**
     * Starts at 1 for the shape that added the picture.
     */
    int references = 1;

    EscherBlip(EscherEnums.MSOBLIPTYPE type, byte[] imageData) throws IOException
    {
        this.type = type;
        // a WMF blip holds the standard metafile, without the placeable header
        final byte[] data = type == EscherEnums.MSOBLIPTYPE.WMF && WMFImage.isPlaceable(imageData)
            ? Arrays.copyOfRange(imageData, WMFImage.PLACEABLE_HEADER_SIZE, imageData.length) : imageData;
        try
        {
            // The digest is taken over the stripped data, so the same metafile gets the same UID
            // with or without a placeable header.
            uid = MessageDigest.getInstance("MD5").digest(data);
        }
        catch (NoSuchAlgorithmException e)
        {
            // Wrapped so that callers handle one failure type.
            throw new IOException(e);
        }
        // Each blip type's record type is BLIP_START plus the type's value.
        final short recordType = (short) (EscherConstants.FBT.BLIP_START + type.getValue());
        if (isMetafile())
        {
            final ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            // try-with-resources closes the stream, which finishes the deflate before
            // compressed.size() is read below.
            try (DeflaterOutputStream out = new DeflaterOutputStream(compressed))
            {
                out.write(data);
            }
            // The size is read from the full image data, header included. PICT has no reader here,
            // so its size is zero.
            final TwipSize size = type == EscherEnums.MSOBLIPTYPE.EMF ? new EMFImage(imageData).getSize()
                : type == EscherEnums.MSOBLIPTYPE.WMF ? new WMFImage(imageData).getSize() : TwipSize.ZERO_SIZE;
            // metafile header: uncompressed size, bounds in twips, size in EMU, saved size, deflate, no filter
            final byte[] header = EscherRecords.body(34).putInt(data.length).putInt(0).putInt(0).putInt(size.cx).putInt(size.cy)
                .putInt(size.cx * 635).putInt(size.cy * 635).putInt(compressed.size())
                .put((byte) EscherEnums.MSOBLIPCOMPRESSION.DEFLATE).put((byte) EscherEnums.MSOBLIPFILTER.NONE).array();
            // The record carries the uid, the 34-byte header and the deflated data.
            blipRecord = EscherRecords.record(0, signature(), recordType, uid, header, compressed.toByteArray());
        }
        else
        {
            // A non-metafile blip keeps its data uncompressed after the uid and one further byte.
            blipRecord = EscherRecords.record(0, signature(), recordType, uid, new byte[] {(byte) 0xFF}, data);
        }
    }

    private boolean isMetafile()
    {
        // PICT counts as a metafile, so it is deflated and given a header too.
        return type == EscherEnums.MSOBLIPTYPE.EMF || type == EscherEnums.MSOBLIPTYPE.WMF || type == EscherEnums.MSOBLIPTYPE.PICT;
    }

    /** The record instance that marks a blip with one UID. */
    private int signature()
    {
        switch (type.getValue())
        {
            case EscherEnums.MSOBLIPTYPE.EMF_CODE:
                return EscherEnums.MSOBLIP_SIGNATURE.EMF;
            case EscherEnums.MSOBLIPTYPE.WMF_CODE:
                return EscherEnums.MSOBLIP_SIGNATURE.WMF;
            case EscherEnums.MSOBLIPTYPE.PICT_CODE:
                return EscherEnums.MSOBLIP_SIGNATURE.PICT;
            case EscherEnums.MSOBLIPTYPE.JPEG_CODE:
                return EscherEnums.MSOBLIP_SIGNATURE.JPEG;
            case EscherEnums.MSOBLIPTYPE.PNG_CODE:
                return EscherEnums.MSOBLIP_SIGNATURE.PNG;
            case EscherEnums.MSOBLIPTYPE.DIB_CODE:
                return EscherEnums.MSOBLIP_SIGNATURE.DIB;
            default:
                // The constructor calls this, so a blip of any other type can never be built.
                throw new IllegalArgumentException("No blip record for " + type);
        }
    }

    /** The FBSE record that holds the blip. */
    byte[] toBSE()
    {
        // Metafiles report PICT as their Mac type, and other pictures repeat their own type.
        final int macType = isMetafile() ? EscherEnums.MSOBLIPTYPE.PICT_CODE : type.getValue();
        final byte[] body = EscherRecords.body(36).put((byte) type.getValue()).put((byte) macType).put(uid)
            .putShort((short) 0xFF).putInt(blipRecord.length).putInt(references).array();
        // references is read here, so every increment must happen before this call.
        return EscherRecords.record(2, type.getValue(), EscherConstants.FBT.BSE, body, blipRecord);
    }
}
