/*
 * Marks a graphic model object as flash: all data handling comes from CMGraphicObject, and only
 * getGraphicType differs, returning GraphicType.flash.
 */
package com.dranetor.reports.formatter.formatter.lightmodel.cellmodel;

import com.dranetor.reports.common.ICrystalImage;
import com.dranetor.reports.common.enums.GraphicType;
import com.jalrolor.reports.common.TwipSize;

/**
 * A flash object in the model, shown through a still image of it.
 */
public class CMFlashObject extends CMGraphicObject {
    /**
     * All arguments pass unchanged to CMGraphicObject, which keeps them.
     */
    public CMFlashObject(long id, TwipSize dimensions, ICrystalImage image, String hyperlinkText, String toolTipText) {
        super(id, dimensions, image, hyperlinkText, toolTipText);
    }

    public GraphicType getGraphicType() {
        return GraphicType.flash;
    }
}
