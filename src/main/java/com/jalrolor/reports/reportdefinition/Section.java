/*
 * Holds a section's report objects and its place in the layout, and reads and writes both through
 * record archives. The section's area links it to an area pair, and through that to the owning
 * DefinitionStore. Until an area is set, the pair and the owner are null, so objects added then
 * keep id 0. Saving calls writeContent for the section's own values and writeObjects for its
 * objects. Loading mirrors this with readBaseContent and readObjects, and each reader takes its
 * values in the order its writer stored them.
 */
package com.jalrolor.reports.reportdefinition;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.ITslvInputRecordArchive;
import com.dranetor.reports.common.archive.ITslvOutputRecordArchive;
import com.jalrolor.reports.common.SaveLoadException;

import java.util.Collections;

/**
 * A band of a report's layout that holds report objects. It lies in an area of an area pair.
 */
public abstract class Section implements IReportObjectContainer
{
    // Record of the object list that readObjects reads back.
    private static final int OBJECT_LIST = 154;

    /**
     * readBaseContent overwrites its group and section indexes; getGroupIndex ignores the group
     * index held here when the area pair is a group pair.
     */
    SectionCode sectionCode;
    /**
     * Null until set, which makes getAreaPair, getOwnerDefinition and getGroupName fall back to
     * their no-pair results.
     */
    Area area;
    private final ReportObjectList objects = new ReportObjectList();
    /**
     * Starts with no attributes set; readBaseContent replaces the whole object rather than
     * changing it.
     */
    private SectionProperties properties = new SectionProperties(Collections.EMPTY_SET);

    /**
     * Leaves area null, so the section has no pair or owner until the field is set within the
     * package.
     */
    Section()
    {
        sectionCode = new SectionCode();
    }

    Section(SectionCode sectionCode, Area area)
    {
        this.sectionCode = sectionCode;
        this.area = area;
    }

    /**
     * A new empty section of the same kind and area, with the given section index.
     */
    abstract Section createSection(int sectionIndex);

    boolean isGroupHeader()
    {
        return false;
    }

    boolean isKeepTogetherAllowed()
    {
        return false;
    }

    public SectionCode getSectionCode()
    {
        return sectionCode;
    }

    public Area getArea()
    {
        return area;
    }

    public AreaPair getAreaPair()
    {
        return area == null ? null : area.getAreaPair();
    }

    public DefinitionStore getOwnerDefinition()
    {
        AreaPair pair = getAreaPair();
        return pair == null ? null : pair.getStore();
    }

    /**
     * The index of the section's group; it follows the group when groups are renumbered.
     */
    public int getGroupIndex()
    {
        AreaPair pair = getAreaPair();
        // Example: a section in a group pair whose group index is 2 reports 2 even while its code
        // still holds 0. Renumbering the pair's groups therefore changes what writeContent saves.
        return pair != null && pair.isGroupArea() ? ((AreaPair.GroupAreaPair) pair).getGroupIndex()
                : sectionCode.getGroupIndex();
    }

    /**
     * The given name, or the name of the section's group when none is given.
     */
    String getGroupName(String name)
    {
        AreaPair pair = getAreaPair();
        // A given name wins, even an empty one; only a null name in a group area pair is replaced
        // by the pair's name.
        if (name != null || pair == null || !pair.isGroupArea())
        {
            return name;
        }
        return ((AreaPair.GroupAreaPair) pair).getName();
    }

    public String getDefaultDescription()
    {
        return sectionCode.toString();
    }

    public String getAbbreviatedName()
    {
        return sectionCode.toString();
    }

    String formatPlainName(String name)
    {
        return name;
    }

    String formatFullName(String name)
    {
        // Example: with default description D and name Totals the result is "D: Totals"; a null
        // name gives D alone.
        return name == null ? getDefaultDescription() : getDefaultDescription() + ": " + name;
    }

    public SectionProperties getProperties()
    {
        return properties;
    }

    void setProperties(SectionProperties properties)
    {
        this.properties = properties;
    }

    public int getReportObjectCount()
    {
        return objects.size();
    }

    public ReportObject getReportObject(int index)
    {
        return objects.getObject(index);
    }

    public int indexOfReportObject(ReportObject object)
    {
        return objects.indexOf(object);
    }

    /**
     * Adds an object at the end; an object without an id gets the report's next one.
     */
    public void addReportObject(ReportObject object)
    {
        // The store is asked only when it exists. In a detached section the object keeps id 0, and
        // a nonzero id is never replaced.
        if (object.objectId == 0 && getOwnerDefinition() != null)
        {
            object.objectId = getOwnerDefinition().nextObjectId();
        }
        insertReportObject(objects.size(), object);
    }

    void insertReportObject(int index, ReportObject object)
    {
        // index may run from 0 to size(). The object is linked back to this section only after the
        // list insert succeeds, so a bad index leaves its container unchanged.
        objects.add(index, object);
        object.setContainer(this);
    }

    /**
     * Takes the object out and returns the index it had.
     */
    int removeReportObject(ReportObject object)
    {
        // The object must be in this section: for an absent one indexOf gives -1 and remove throws
        // IndexOutOfBoundsException. The returned index lets a caller put the object back at the
        // same place with insertReportObject.
        int index = objects.indexOf(object);
        objects.remove(index);
        object.setContainer(null);
        return index;
    }

    /**
     * Writes the group index, the section index and the properties into the open record.
     */
    void writeContent(ITslvOutputRecordArchive archive, DefinitionStore store) throws SaveLoadException, ArchiveException
    {
        // Saves the effective index from getGroupIndex, so a section in a group pair stores its
        // pair's current group index.
        archive.storeInt(getGroupIndex());
        archive.storeInt(sectionCode.getSectionIndex());
        properties.save(archive);
    }

    void readBaseContent(ITslvInputRecordArchive archive, DefinitionStore store) throws SaveLoadException, ArchiveException
    {
        // Reads in the order writeContent wrote: group index, section index, then the properties
        // mask.
        sectionCode.setGroupIndex(archive.loadInt());
        sectionCode.setSectionIndex(archive.loadInt());
        properties = SectionProperties.load(archive);
    }

    /**
     * Writes a record with the object count, then one record per object.
     */
    void writeObjects(ITslvOutputRecordArchive archive, DefinitionStore store) throws SaveLoadException, ArchiveException
    {
        // SavedDataSchema.CURRENT supplies the version; readObjects expects the same record number
        // and version.
        archive.startRecord(OBJECT_LIST, SavedDataSchema.CURRENT.getVersion(), 0);
        archive.storeInt(objects.size());
        archive.endRecord();
        for (int i = 0; i < objects.size(); i++)
        {
            objects.getObject(i).save(archive);
        }
    }

    void readObjects(ITslvInputRecordArchive archive, DefinitionStore store) throws SaveLoadException, ArchiveException
    {
        archive.loadRecord(OBJECT_LIST, SavedDataSchema.CURRENT.getVersion(), 101);
        // Each object's record type selects the ReportObject subclass through ReportObject.create,
        // and load then fills it. insertReportObject appends it directly, so its loaded id stays
        // and no new id is drawn. A count of 0 or less loads nothing.
        for (int count = archive.loadInt(); count > 0; count--)
        {
            ReportObject object = ReportObject.create(archive.readRecord().type);
            object.load(archive, this);
            insertReportObject(objects.size(), object);
        }
        archive.skipToRecordEnd();
    }

    @Override
    public String toString()
    {
        return sectionCode.toString();
    }
}
