/*
 * Represents a picture placed in a section, adding a picture format and an OLE flag to the common
 * object data. Only the flag is saved, after the base fields, and load reads it back in the same
 * place.
 */
package com.jalrolor.reports.reportdefinition;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.IInputArchive;
import com.dranetor.reports.common.archive.IOutputArchive;
import com.jalrolor.reports.common.PictureFormat;

/**
 * A picture, or an embedded OLE object shown as one.
 */
public class GraphicObject extends ReportObject
{
    private PictureFormat pictureFormat;
    private boolean oleObject;

    public GraphicObject(PictureFormat pictureFormat, boolean oleObject)
    {
        this.pictureFormat = pictureFormat;
        this.oleObject = oleObject;
    }

    public PictureFormat getPictureFormat()
    {
        return pictureFormat;
    }

    void setPictureFormat(PictureFormat pictureFormat)
    {
        this.pictureFormat = pictureFormat;
    }

    @Override
    public boolean isOleObject()
    {
        return oleObject;
    }

    @Override
    int getRecordTag()
    {
        // ReportObject.create maps this tag back to a GraphicObject when reading.
        return GRAPHIC_OBJECT;
    }

    /**
     * The format is not saved: loading gives the default one.
     */
    @Override
    void saveContent(IOutputArchive archive) throws ArchiveException
    {
        super.saveContent(archive);
        // Written after the base fields; load must read it at the same point.
        archive.storeBoolean(oleObject);
    }

    @Override
    void load(IInputArchive archive, IReportObjectContainer container) throws ArchiveException
    {
        super.load(archive, container);
        oleObject = archive.loadBoolean();
        // A newly built PictureFormat replaces the null one that ReportObject.create passed in.
        pictureFormat = new PictureFormat();
    }
}
