/*
 * Read-only view of a graphic cell content; CMGraphicObject implements all of it except
 * getGraphicType, which CMChartObject and CMFlashObject supply.
 */
package com.dranetor.reports.formattedcontentmodel.cellmodel;

import com.dranetor.reports.common.ICrystalImage;
import com.dranetor.reports.common.enums.GraphicType;
import com.jalrolor.reports.common.TwipSize;

/**
 * A cell content that is a graphic: its size, id and kind, its image with a digest of the image
 * data, and its hyperlink and tooltip.
 */
public interface ICMGraphic {
    TwipSize getGraphicDimensions();

    long getGraphicID();

    GraphicType getGraphicType();

    ICrystalImage getImage();

    /**
     * CMGraphicObject computes this once and caches it.
     */
    byte[] getImageMD();

    String getHyperlinkText();

    String getToolTipText();
}
