/*
 * Owns the ordered header and footer areas of one report part and links each area back to itself
 * when inserting it. The store builds the layout through addArea and reads the sections back, in
 * print order, through collectSections. GroupAreaPair adds the group's index and number. It writes
 * them to an archive record and reads them back, and after loading it finds its group name field
 * again by group number.
 */
package com.jalrolor.reports.reportdefinition;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.ITslvInputRecordArchive;
import com.dranetor.reports.common.archive.ITslvOutputRecordArchive;
import com.dranetor.reports.common.enums.AreaPairKind;
import com.jalrolor.reports.common.CDObjectWithDependencies;
import com.jalrolor.reports.common.ChangeType;
import com.jalrolor.reports.common.IDependeeChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The header areas and footer areas around a part of a report (the report, the page, a group or
 * the details). Listeners of a pair are told when the groups change.
 */
public class AreaPair extends CDObjectWithDependencies
{
    /**
     * The store that owns this pair; the group subclass uses it to find its own place in the group
     * list.
     */
    private final DefinitionStore store;
    private final AreaPairKind kind;
    /**
     * The areas of each side, in order; the list an area goes into is chosen by the area's own
     * header flag.
     */
    private final List<Area> headerAreas = new ArrayList<Area>();
    private final List<Area> footerAreas = new ArrayList<Area>();

    AreaPair(DefinitionStore store, AreaPairKind kind)
    {
        this.store = store;
        this.kind = kind;
    }

    DefinitionStore getStore()
    {
        return store;
    }

    public AreaPairKind getKind()
    {
        return kind;
    }

    public boolean isGroupArea()
    {
        return false;
    }

    public int getHeaderAreaCount()
    {
        return headerAreas.size();
    }

    public Area getHeaderArea(int index)
    {
        return headerAreas.get(index);
    }

    public int getFooterAreaCount()
    {
        return footerAreas.size();
    }

    public Area getFooterArea(int index)
    {
        return footerAreas.get(index);
    }

    /**
     * Adds a header or footer area at the end, with one empty section.
     */
    public Area addArea(boolean header)
    {
        Area area = new Area(header);
        // The area is linked to this pair before its first section is made, because addSection
        // reads the pair's kind and group index.
        insertArea((header ? headerAreas : footerAreas).size(), area);
        area.addSection();
        return area;
    }

    /**
     * index runs from 0 to the size of that side; the area's header flag, not the index, picks the
     * list.
     */
    void insertArea(int index, Area area)
    {
        (area.isHeader() ? headerAreas : footerAreas).add(index, area);
        area.setAreaPair(this);
    }

    int indexOfArea(Area area)
    {
        // Returns -1 when the area is not on its side of this pair.
        return (area.isHeader() ? headerAreas : footerAreas).indexOf(area);
    }

    void removeArea(Area area)
    {
        (area.isHeader() ? headerAreas : footerAreas).remove(area);
    }

    /**
     * The sections of the header areas in order, or of the footer areas.
     */
    void collectSections(List<Section> sections, boolean header)
    {
        // Appends and does not clear, so the store can gather all pairs into one list. Example:
        // two header areas with two sections and one section give three entries, those of the
        // first area first.
        for (Area area : header ? headerAreas : footerAreas)
        {
            for (int i = 0; i < area.getSectionCount(); i++)
            {
                sections.add(area.getSection(i));
            }
        }
    }

    void notifyListeners(ChangeType type, Object data)
    {
        for (IDependeeChangedListener listener : getDependents())
        {
            // Every listener gets this pair as the source.
            listener.onDependeeChanged(this, type, data);
        }
    }

    /**
     * The pair of one group. Its group number names the group for good; its group index is its
     * place among the groups, which is also its index in the store's group list.
     */
    public static class GroupAreaPair extends AreaPair
    {
        /**
         * Record tag that save writes and load requires.
         */
        private static final int GROUP_AREA_PAIR = 153;

        /**
         * Changes when an earlier group is removed; the group number does not change.
         */
        private int groupIndex;
        private final int groupNumber;
        private GroupNameFieldDefinition groupNameField;

        GroupAreaPair(DefinitionStore store, int groupIndex, GroupNameFieldDefinition groupNameField)
        {
            // Takes the group number from the field, so the pair and the field name the same
            // group.
            this(store, groupIndex, groupNameField.getGroupNumber());
            this.groupNameField = groupNameField;
        }

        private GroupAreaPair(DefinitionStore store, int groupIndex, int groupNumber)
        {
            super(store, AreaPairKind.group);
            this.groupIndex = groupIndex;
            this.groupNumber = groupNumber;
        }

        @Override
        public boolean isGroupArea()
        {
            return true;
        }

        public int getGroupNumber()
        {
            return groupNumber;
        }

        public int getGroupIndex()
        {
            return groupIndex;
        }

        void setGroupIndex(int groupIndex)
        {
            this.groupIndex = groupIndex;
        }

        /**
         * Looks the pair up in the store's live list on each call and returns -1 once the pair is
         * removed; after the store renumbers, this equals getGroupIndex.
         */
        public int getAreaPairIndex()
        {
            return getStore().getGroupAreaPairs().indexOf(this);
        }

        public GroupNameFieldDefinition getGroupNameField()
        {
            return groupNameField;
        }

        /**
         * The name of the field the group is on.
         */
        public String getName()
        {
            // Empty while the field is not set, as after load and before restoreFields.
            return groupNameField == null ? "" : groupNameField.getGroupedField().getDisplayName();
        }

        String getPlainDescription(String description)
        {
            return description;
        }

        String getFullDescription(String description)
        {
            // Example: "Header" for a group on Country gives "Header (Country)".
            return description + " (" + getName() + ")";
        }

        String getDefaultDescription(String description)
        {
            return description;
        }

        /**
         * Writes the pair itself, not its areas: the group index and number.
         */
        void save(ITslvOutputRecordArchive archive) throws ArchiveException
        {
            archive.startRecord(GROUP_AREA_PAIR, SavedDataSchema.CURRENT.getVersion(), 1);
            // The index is written before the number, and load reads them back in the same order.
            archive.storeInt(groupIndex);
            archive.storeInt(groupNumber);
            archive.endRecord();
        }

        /**
         * Reads a pair without areas or group name field; restoreFields sets the field.
         */
        static GroupAreaPair load(ITslvInputRecordArchive archive, DefinitionStore store) throws ArchiveException
        {
            archive.loadRecord(GROUP_AREA_PAIR, SavedDataSchema.CURRENT.getVersion(), 101);
            int groupIndex = archive.loadInt();
            GroupAreaPair pair = new GroupAreaPair(store, groupIndex, archive.loadInt());
            // Skips what remains of the record, so any data after the two ints does not shift the
            // reads that follow.
            archive.skipToRecordEnd();
            return pair;
        }

        void restoreFields(FieldDefinitionLoader loader)
        {
            // Found by group number, which is kept when saving, unlike the link to the object.
            groupNameField = loader.getGroupNameField(groupNumber);
        }
    }
}
