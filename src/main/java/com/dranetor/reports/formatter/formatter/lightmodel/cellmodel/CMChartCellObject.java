/*
 * Presents a chart model object as a cell that satisfies the graphic interface. Both constructors
 * hand the object and the two ints to the cell superclass and keep a typed reference to the same
 * object. Every graphic getter then forwards to that reference, so the cell holds no graphic state
 * of its own and each call reflects the chart object's current values.
 */
package com.dranetor.reports.formatter.formatter.lightmodel.cellmodel;

import com.dranetor.reports.common.ICrystalImage;
import com.jalrolor.reports.common.TwipSize;
import com.dranetor.reports.common.enums.GraphicType;
import com.dranetor.reports.formattedcontentmodel.cellmodel.CMCellTypeEnum;
import com.dranetor.reports.formattedcontentmodel.cellmodel.ICMGraphic;

public class CMChartCellObject extends CMCellObject implements ICMGraphic {
    private final CMChartObject chartObject;

    public CMChartCellObject(ModelObject obj,int r,int c) {
        super(obj, r, c);
        // The cast throws ClassCastException unless the object is a CMChartObject, so only charts
        // may be passed here.
        this.chartObject=(CMChartObject)obj;
    }

    public CMChartCellObject(ModelObject obj, int r, int c,CMCellTypeEnum type) {
        super(obj, r, c, type);
        this.chartObject=(CMChartObject)obj;

    }
    
    public TwipSize getGraphicDimensions() {
        return chartObject.getGraphicDimensions();
    }
    
    public long getGraphicID() {
        return chartObject.getGraphicID();
    }
    
    public GraphicType getGraphicType() {
        return chartObject.getGraphicType();
    }
    
    public ICrystalImage getImage() {
        return chartObject.getImage();
    }
    
    public byte[] getImageMD() {
        return chartObject.getImageMD();
    }
    
    public String getHyperlinkText() {
        return chartObject.getHyperlinkText();
    }
    
    public String getToolTipText() {
        return chartObject.getToolTipText();
    }
}
