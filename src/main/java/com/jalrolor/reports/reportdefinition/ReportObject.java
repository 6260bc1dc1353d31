/*
 * Base for objects in a section, holding their id, position, suppression, lock, bookmark and
 * container, and saving them as one tagged record. save opens the record and writes the common
 * fields through saveContent, which subclasses extend by calling it first and then adding their
 * own fields. Reading reverses this: create makes an empty object from the tag, and load fills it
 * in the same order. setContainer or load links the object to its section.
 */
package com.jalrolor.reports.reportdefinition;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.IInputArchive;
import com.dranetor.reports.common.archive.IOutputArchive;
import com.dranetor.reports.common.archive.ITslvOutputRecordArchive;
import com.jalrolor.reports.common.TwipPoint;

/**
 * An object placed in a section: text, field, picture or grid. save writes one record, whose tag
 * tells the kind, so that Section.readObjects can build the object back.
 */
public abstract class ReportObject
{
    // Record tags of the object kinds.
    static final int TEXT_OBJECT = 160;
    static final int FIELD_OBJECT = 161;
    static final int GRAPHIC_OBJECT = 162;
    static final int CROSSTAB_OBJECT = 163;

    /**
     * Package-visible and a short; it is saved as an int and cast back to a short on load.
     */
    short objectId;
    private TwipPoint position = new TwipPoint(0, 0);
    private boolean suppressed;
    private boolean locked;
    private ReportPartBookmark reportPartBookmark;
    /**
     * Kept as a Section, though getContainer returns the interface type.
     */
    private Section container;

    public short getObjectId()
    {
        return objectId;
    }

    public TwipPoint getPosition()
    {
        return position;
    }

    public void setPosition(TwipPoint position)
    {
        this.position = position;
    }

    public boolean isSuppressed()
    {
        return suppressed;
    }

    public boolean isLocked()
    {
        return locked;
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    public boolean isOleObject()
    {
        return false;
    }

    public boolean isFieldObject()
    {
        return false;
    }

    public ReportPartBookmark getReportPartBookmark()
    {
        return reportPartBookmark;
    }

    void setReportPartBookmark(ReportPartBookmark reportPartBookmark)
    {
        this.reportPartBookmark = reportPartBookmark;
    }

    /**
     * The section holding the object, or null once it has been taken out.
     */
    public IReportObjectContainer getContainer()
    {
        return container;
    }

    void setContainer(Section container)
    {
        this.container = container;
    }

    abstract int getRecordTag();

    public void save(IOutputArchive archive) throws ArchiveException
    {
        // The record is opened on the TSLV writer every report archive is.
        ITslvOutputRecordArchive records = (ITslvOutputRecordArchive) archive;
        // The record is closed only after saveContent returns, so fields written by subclasses
        // land inside it.
        records.startRecord(getRecordTag(), SavedDataSchema.CURRENT.getVersion(), 0);
        saveContent(archive);
        records.endRecord();
    }

    void saveContent(IOutputArchive archive) throws ArchiveException
    {
        // Field order here is the load order: id, x, y, suppressed, locked.
        archive.storeInt(objectId);
        archive.storeInt(position.x);
        archive.storeInt(position.y);
        archive.storeBoolean(suppressed);
        archive.storeBoolean(locked);
    }

    /**
     * Reads what saveContent wrote; the caller has opened the object's record.
     */
    void load(IInputArchive archive, IReportObjectContainer container) throws ArchiveException
    {
        objectId = (short) archive.loadInt();
        // x is read before y, matching saveContent.
        int x = archive.loadInt();
        position = new TwipPoint(x, archive.loadInt());
        suppressed = archive.loadBoolean();
        locked = archive.loadBoolean();
        // The cast throws ClassCastException for a container that is not a Section.
        this.container = (Section) container;
    }

    /**
     * Makes an empty object of the kind a record tag names, or null for an unknown tag.
     */
    static ReportObject create(int recordTag)
    {
        // Each kind is built with empty arguments, e.g. GraphicObject(null, false), and load then
        // sets its fields from the record.
        switch (recordTag)
        {
            case TEXT_OBJECT:
                return new TextObject();
            case FIELD_OBJECT:
                return new FieldObject(null);
            case GRAPHIC_OBJECT:
                return new GraphicObject(null, false);
            case CROSSTAB_OBJECT:
                return new CrossTabObject(0, 0);
            default:
                return null;
        }
    }

    @Override
    public String toString()
    {
        // E.g. a TextObject with id 5 prints as "TextObject#5".
        return getClass().getSimpleName() + "#" + objectId;
    }
}
