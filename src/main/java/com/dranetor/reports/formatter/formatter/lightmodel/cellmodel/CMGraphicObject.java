/*
 * Holds the data shared by chart and flash graphics and implements ICMGraphic, leaving
 * getGraphicType to the subclasses. Everything but the image digest is fixed at construction; the
 * digest is computed lazily from the image and cached in imageMD.
 */
package com.dranetor.reports.formatter.formatter.lightmodel.cellmodel;

import com.dranetor.reports.common.ICrystalImage;
import com.dranetor.reports.formattedcontentmodel.cellmodel.ICMGraphic;
import com.jalrolor.reports.common.TwipSize;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A graphic model object: the common part of charts and flash objects.
 */
public abstract class CMGraphicObject extends ModelObject implements ICMGraphic {
    private final long id;
    private final TwipSize dimensions;
    private final ICrystalImage image;
    private final String hyperlinkText;
    private final String toolTipText;
    /**
     * Null until getImageMD first runs with an image present; after that it stays set.
     */
    private byte[] imageMD;

    protected CMGraphicObject(long id, TwipSize dimensions, ICrystalImage image, String hyperlinkText, String toolTipText) {
        this.id = id;
        this.dimensions = dimensions;
        this.image = image;
        this.hyperlinkText = hyperlinkText;
        this.toolTipText = toolTipText;
    }

    public TwipSize getGraphicDimensions() {
        return dimensions;
    }

    public long getGraphicID() {
        return id;
    }

    public ICrystalImage getImage() {
        return image;
    }

    /**
     * The MD5 digest of the image data (the metafile, or else the DIB), so that equal images can
     * be stored once. Null when there is no image.
     */
    public byte[] getImageMD() {
        // A null image leaves the digest null on every call, and once set the digest is never
        // recomputed.
        if (imageMD == null && image != null) {
            byte[] data = image.getMetafileData();
            if (data == null) {
                // The DIB is read only when the metafile data is null.
                data = image.getDibData(null);
            }
            try {
                // A fresh MessageDigest per call keeps the computation self-contained; the result
                // is always 16 bytes.
                imageMD = MessageDigest.getInstance("MD5").digest(data);
            } catch (NoSuchAlgorithmException e) {
                // Every Java platform has MD5.
                throw new IllegalStateException(e);
            }
        }
        return imageMD;
    }

    public String getHyperlinkText() {
        return hyperlinkText;
    }

    public String getToolTipText() {
        return toolTipText;
    }
}
