/*
 * Presents a flash model object as a cell that satisfies the graphic interface. Each constructor
 * passes the object and the two ints to the cell superclass and keeps a typed reference to it. All
 * seven graphic getters forward to that reference without caching, so their results track the
 * flash object.
 */
package com.dranetor.reports.formatter.formatter.lightmodel.cellmodel;

import com.dranetor.reports.common.ICrystalImage;
import com.jalrolor.reports.common.TwipSize;
import com.dranetor.reports.common.enums.GraphicType;
import com.dranetor.reports.formattedcontentmodel.cellmodel.CMCellTypeEnum;
import com.dranetor.reports.formattedcontentmodel.cellmodel.ICMGraphic;

public class CMFlashCellObject extends CMCellObject implements ICMGraphic {
    private final CMFlashObject flashObject;

    public CMFlashCellObject(ModelObject fobj, int r, int c) {
        super(fobj, r, c);
        // The cast throws ClassCastException unless the object is a CMFlashObject.
        this.flashObject = (CMFlashObject)fobj;
    }

    public CMFlashCellObject(ModelObject obj, int r, int c,CMCellTypeEnum type) {
        // The cell type argument only reaches the superclass; the same cast rule applies here.
        super(obj, r, c, type);
        this.flashObject = (CMFlashObject)obj;
    }

    public TwipSize getGraphicDimensions() {
        return this.flashObject.getGraphicDimensions();
    }

    public long getGraphicID() {
        return this.flashObject.getGraphicID();
    }

    public GraphicType getGraphicType() {
        return this.flashObject.getGraphicType();
    }

    public String getHyperlinkText() {
        return this.flashObject.getHyperlinkText();
    }

    public ICrystalImage getImage() {
        return this.flashObject.getImage();
    }

    public byte[] getImageMD() {
        return this.flashObject.getImageMD();
    }

    public String getToolTipText() {
        return this.flashObject.getToolTipText();
    }
}
