/*
 * Marks a graphic model object as a chart: all data handling comes from CMGraphicObject, and only
 * getGraphicType differs, returning GraphicType.chart.
 */
package com.dranetor.reports.formatter.formatter.lightmodel.cellmodel;

import com.dranetor.reports.common.ICrystalImage;
import com.dranetor.reports.common.enums.GraphicType;
import com.jalrolor.reports.common.TwipSize;

/**
 * A chart in the model, shown through its image.
 */
public class CMChartObject extends CMGraphicObject {
    /**
     * Arguments pass straight to CMGraphicObject.
     */
    public CMChartObject(long id, TwipSize dimensions, ICrystalImage image, String hyperlinkText, String toolTipText) {
        super(id, dimensions, image, hyperlinkText, toolTipText);
    }

    public GraphicType getGraphicType() {
        return GraphicType.chart;
    }
}
