/*
 * Maps each shape type to the numeric code written as the instance of its FSP record.
 */
package com.dranetor.reports.exporters.excel.libs.escher;

/**
 * OfficeArt shape types; the code is the instance of the shape record.
 */
public enum MSOShapeType
{
    pictureFrame(EscherConstants.SHAPE_TYPE_PICTURE_FRAME);

    public final int code;

    MSOShapeType(int code)
    {
        this.code = code;
    }
}
