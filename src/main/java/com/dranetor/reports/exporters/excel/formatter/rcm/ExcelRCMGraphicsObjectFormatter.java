/*
 * Places a report image on the worksheet as a picture-frame shape. formatGraphicObject returns
 * without writing anything when the object has no image. Otherwise it passes the object's minimum
 * content height and width to the worksheet's row and column lookups. Their position and offset
 * become the shape's anchor. Metafile images (WMF, EMF) go through fillImageParameters, which also
 * sets the client rectangle, client anchor and fill colour. Any other image is stored as DIB data
 * built against the background colour. Each group of fields that gets filled is marked with its
 * FLAG_ bit in sp.flags before addShape receives the parameters.
 */
package com.dranetor.reports.exporters.excel.formatter.rcm;

import com.dranetor.reports.common.EMFImage;
import com.dranetor.reports.common.ICrystalImage;
import com.jalrolor.reports.common.TwipSize;
import com.dranetor.reports.common.WMFImage;
import com.dranetor.reports.common.logging.ILoggerService;
import com.dranetor.reports.exporters.excel.formatter.ExcelExportFormatterBase;
import com.dranetor.reports.exporters.excel.formatter.ExcelObjectFormatterBase;
import com.dranetor.reports.exporters.excel.libs.biff.xlsDOM.ExcelWorksheet;
import com.dranetor.reports.exporters.excel.libs.escher.EscherEnums;
import com.dranetor.reports.exporters.excel.libs.escher.EscherStructs;
import com.dranetor.reports.exporters.excel.libs.escher.ExcelShapeParameters;
import com.dranetor.reports.exporters.excel.libs.escher.MSOShapeType;
import com.dranetor.reports.recordcontentmodel.IRCMGraphicObject;

import java.awt.Color;
import java.util.Locale;

/**
 * This class formats a graphic object in Excel
 */
public final class ExcelRCMGraphicsObjectFormatter extends ExcelObjectFormatterBase
{
    public ExcelRCMGraphicsObjectFormatter(ExcelExportFormatterBase exportFormatter, ILoggerService logger, Locale locale)
    {
       super(exportFormatter, logger, locale);
    }
    
    public void formatGraphicObject(IRCMGraphicObject rcmGraphicsObject, int rowIndex, int columnIndex)
    {
        ICrystalImage image = rcmGraphicsObject.getImageContent().getImage();
        
        if (null == image)
        {
            
            return;
        }
        
        // Only the row index goes through toWorksheetRow; the column index is used exactly as
        // passed in.
        int row = getExportFormatter().toWorksheetRow(rowIndex);
        final TwipSize minSize = rcmGraphicsObject.getMinimumContentSize();
        
        // The lookup gets the worksheet row and the minimum content height (cy); the column lookup
        // below gets the width (cx). Each returns a position and an offset.
        final ExcelWorksheet.PositionAndOffset rowPositionAndOffset = getExportFormatter().getWorksheet().getRowPositionAndOffset(row, minSize.cy);        
        ExcelWorksheet.PositionAndOffset columnPositionAndOffset = getExportFormatter().getWorksheet().getColumnPositionAndOffset(columnIndex, minSize.cx);
        ExcelShapeParameters sp = new ExcelShapeParameters();
        // Reset comes first so that no field or flag left over from the object's default state
        // gets into this shape; the fields are then set one by one.
        sp.reset();
        sp.row = row;
        sp.column = columnIndex;

        sp.rowAnchor = rowPositionAndOffset.position;
        
        sp.columnAnchor = columnPositionAndOffset.position;
        
        sp.startY = 0;
        sp.startX = 0;
        // The worksheet offsets are narrowed to short to fit the shape parameter fields.
        sp.rowOffset = (short) rowPositionAndOffset.offset;
        
        sp.columnOffset = (short) columnPositionAndOffset.offset;
        
        // the anchor is set.
        sp.flags |= ExcelShapeParameters.FLAG_ANCHOR;

        if (image instanceof WMFImage)
        {         
            fillImageParameters(rcmGraphicsObject, image, sp, false);
        }
        else if (image instanceof EMFImage)
        {            
            fillImageParameters(rcmGraphicsObject, image, sp, true);
        }
        else
        {
            // neither WMF nor EMF: stored as a device independent bitmap.
            sp.imageData = image.getDibData(rcmGraphicsObject.getBackgroundColour());
            // The DIB branch passes getBackgroundColour through unchanged, even when it is null;
            // only the metafile branch substitutes white.
            sp.blipType = EscherEnums.MSOBLIPTYPE.DIB;
            
        }

        // the image is set.
        sp.flags |= ExcelShapeParameters.FLAG_IMAGE;

        sp.hyperlink = rcmGraphicsObject.getHyperlink();
        // A null or empty hyperlink counts as none, so neither the tooltip nor FLAG_HYPERLINK is
        // set.
        if (null != sp.hyperlink && 0 != sp.hyperlink.length())
        {
            sp.toolTip = rcmGraphicsObject.getToolTip();
            
            // The tooltip falls back to the link text. For example, a hyperlink with an empty
            // tooltip ends up with its tooltip equal to the hyperlink.
            if (null == sp.toolTip || 0 == sp.toolTip.length())
            {
                sp.toolTip = sp.hyperlink;
            }
            // the hyperlink is set.
            sp.flags |= ExcelShapeParameters.FLAG_HYPERLINK;
        }

        // The picture frame is added with all the flags gathered above; FLAG_ANCHOR and FLAG_IMAGE
        // are set on every path that gets this far.
        this.exportFormatter.getWorksheet().addShape(MSOShapeType.pictureFrame, sp);

    }
    
    
    /**
     * Fills in the metafile-specific shape fields. isEMF only chooses between the EMF and WMF blip
     * types, and the rest is the same for both.
     */
    private void fillImageParameters(IRCMGraphicObject graphicsObject, ICrystalImage image, ExcelShapeParameters shapeParam, boolean isEMF)
    {
        shapeParam.imageData = image.getMetafileData();
        if (!isEMF)
        {            
            shapeParam.blipType = EscherEnums.MSOBLIPTYPE.WMF;
        }            
        else
        {
            shapeParam.blipType = EscherEnums.MSOBLIPTYPE.EMF;
        }
        
        // The client rectangle runs from (0,0) to the image's own width and height, so it takes
        // its values from the image and not from the report object.
        EscherStructs.RECT excelRECT = new EscherStructs.RECT();
        excelRECT.left = 0;
        excelRECT.top = 0;
        excelRECT.right = image.getSize().getWidth();
        excelRECT.bottom = image.getSize().getHeight();
        shapeParam.clientRect = excelRECT;
        
        // The client anchor point holds the report object's minimum content size, the same size
        // used for the row and column offsets in formatGraphicObject.
        final EscherStructs.POINT point = new EscherStructs.POINT();
        point.x = graphicsObject.getMinimumContentSize().getWidth();
        point.y = graphicsObject.getMinimumContentSize().getHeight();
        shapeParam.clientAnchor = point;
        
        Color backgroundColor = graphicsObject.getBackgroundColour();        
        // A missing background becomes white, so FLAG_FILL is always set for WMF and EMF images.
        if (backgroundColor == null)
        {
            backgroundColor = Color.white;  // default to white
        }
        
        shapeParam.fillColour = backgroundColor;
        // the fill colour is set.
        shapeParam.flags |= ExcelShapeParameters.FLAG_FILL;
        
    }

}
