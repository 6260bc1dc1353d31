/*
 * Models a report section that heads a group, and handles its archive round trip and its display
 * names. The section code is always the group area-pair kind with the header flag set.
 * writeContent puts the base section content in one record, writes the section's objects after
 * that record, then writes an empty closing record. load reads back in the same order: a private
 * constructor sets only the code flags, and readContent supplies the area. Every name and
 * description goes through formatDescription, which builds a localized group-header string and
 * lets the owning group area pair shape it.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.SaveLoadException;
import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.ITslvInputRecordArchive;
import com.dranetor.reports.common.archive.ITslvOutputRecordArchive;
import com.jalrolor.reports.common.asserts.CrystalAssert;
import com.dranetor.reports.common.enums.AreaPairKind;

class GroupHeaderSection extends Section
{
    /**
     * Only load uses this constructor. It sets just the kind and the header flag, so the object is
     * already a group header before readContent fills in the rest.
     */
    private GroupHeaderSection()
    {
        this.sectionCode.setAreaPairKind(AreaPairKind.group);
        this.sectionCode.setHeaderFlag(true);
    }

    GroupHeaderSection(int sectionIndex, int groupIndex, Area area)
    {
        super(new SectionCode(AreaPairKind.group, groupIndex, true, sectionIndex), area);
    }

    /**
     * The new section keeps this section's group index and area, so a section created this way
     * belongs to the same group.
     */
    @Override
    Section createSection(int sectionIndex)
    {
        return new GroupHeaderSection(sectionIndex, this.getGroupIndex(), this.area);
    }

    @Override
    boolean isGroupHeader()
    {
        return true;
    }

    @Override
    boolean isKeepTogetherAllowed()
    {
        return true;
    }

    @Override
    void writeContent(ITslvOutputRecordArchive archive, DefinitionStore store) throws SaveLoadException, ArchiveException
    {
        // The objects are written after the content record ends, so a reader must read them
        // outside that record. The second record has no payload and closes the section.
        archive.startRecord(151, SavedDataSchema.CURRENT.getVersion(), 4);
        super.writeContent(archive, store);
        archive.endRecord();
        super.writeObjects(archive, store);
        archive.startRecord(152, SavedDataSchema.CURRENT.getVersion(), 0);
        archive.endRecord();
    }

    static Section load(ITslvInputRecordArchive archive, DefinitionStore store, Area area) throws SaveLoadException, ArchiveException
    {
        GroupHeaderSection section = new GroupHeaderSection();
        section.readContent(archive, store, area);
        return section;
    }

    void readContent(ITslvInputRecordArchive archive, DefinitionStore store, Area area) throws SaveLoadException, ArchiveException
    {
        // The private constructor gives no area, so the area is set here. A null area fails the
        // assertion on the next line.
        this.area = area;
        CrystalAssert.check(area != null);
        super.readBaseContent(archive, store);
        // Skips any trailing fields in the content record, so readObjects starts just past it,
        // matching the write order.
        archive.skipToRecordEnd();
        super.readObjects(archive, store);
        // Reads the empty closing record that writeContent writes.
        archive.loadRecord(152, SavedDataSchema.CURRENT.getVersion(), 101);
        archive.skipToRecordEnd();
    }

    @Override
    String formatPlainName(String name)
    {
        return this.formatDescription(DescriptionKind.PLAIN, name);
    }

    @Override
    String formatFullName(String name)
    {
        return this.formatDescription(DescriptionKind.FULL, name);
    }

    @Override
    public String getDefaultDescription()
    {
        return this.formatDescription(DescriptionKind.DEFAULT, null);
    }

    /**
     * The group index is zero-based, so the message shows it plus one; the first group reads as
     * group 1. The group name is looked up with null here, while formatDescription passes the
     * caller's name through.
     */
    @Override
    public String getAbbreviatedName()
    {
        return ReportDefinitionResources.loadMessage(
            this.getOwnerDefinition().getLocale(),
            "SECABBRGROUPHDR",
            new Object[] { new Integer(this.getGroupIndex() + 1), this.getGroupName(null) });
    }

    /**
     * The section's area pair must be a group pair; the cast on the next line depends on that
     * check. Kind values 0, 1 and 2 ask the pair for plain, full and default shaping of the same
     * base text. Any other value fails the assertion and returns the base text unshaped.
     */
    private String formatDescription(DescriptionKind kind, String name)
    {
        CrystalAssert.checkWithMessage(this.getAreaPair().isGroupArea(), "Failed Assert: getAreaPair ().isGroupArea ()");
        AreaPair.GroupAreaPair groupPair = (AreaPair.GroupAreaPair) this.getAreaPair();
        String description =
            ReportDefinitionResources.loadMessage(
                this.getOwnerDefinition().getLocale(),
                "SECLDESCGROUPHDR",
                new Object[] { new Integer(this.getGroupIndex() + 1), this.getGroupName(name)});
        switch (kind.getValue())
        {
            case 0 :
                return groupPair.getPlainDescription(description);
            case 1 :
                return groupPair.getFullDescription(description);
            case 2 :
                return groupPair.getDefaultDescription(description);
            default :
                CrystalAssert.checkWithMessage(false, "Unexpected DescriptionKind");
                return description;
        }
    }
}
