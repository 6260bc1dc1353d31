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
     * Used only by load. The section code gets its kind and header flag here, and readContent
     * fills in the rest.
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

    @Override
    Section createSection(int n)
    {
        // The new section keeps this one's group index and area; only the section index changes.
        return new GroupHeaderSection(n, this.getGroupIndex(), this.area);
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
    void writeContent(ITslvOutputRecordArchive itslvoutputrecordarchive, DefinitionStore definitionstore) throws SaveLoadException, ArchiveException
    {
        // The header record holds only the base content. The objects are written after it closes,
        // then an empty record ends the section, and readContent reads in that order.
        itslvoutputrecordarchive.startRecord(151, 1792, 4);
        super.writeContent(itslvoutputrecordarchive, definitionstore);
        itslvoutputrecordarchive.endRecord();
        super.writeObjects(itslvoutputrecordarchive, definitionstore);
        itslvoutputrecordarchive.startRecord(152, 1792, 0);
        itslvoutputrecordarchive.endRecord();
    }

    static Section load(ITslvInputRecordArchive itslvinputrecordarchive, DefinitionStore definitionstore, Area area) throws SaveLoadException, ArchiveException
    {
        GroupHeaderSection groupheadersection = new GroupHeaderSection();
        groupheadersection.readContent(itslvinputrecordarchive, definitionstore, area);
        return groupheadersection;
    }

    void readContent(ITslvInputRecordArchive itslvinputrecordarchive, DefinitionStore definitionstore, Area area) throws SaveLoadException, ArchiveException
    {
        // The area is set before anything is read because it is not stored in the archive.
        this.area = area;
        CrystalAssert.check(area != null);
        super.readBaseContent(itslvinputrecordarchive, definitionstore);
        // Skips any unread data left in the header record before reading the objects.
        itslvinputrecordarchive.skipToRecordEnd();
        super.readObjects(itslvinputrecordarchive, definitionstore);
        itslvinputrecordarchive.loadRecord(152, 1792, 101);
        itslvinputrecordarchive.skipToRecordEnd();
    }

    @Override
    String formatPlainName(String s)
    {
        return this.formatDescription(DescriptionKind.PLAIN, s);
    }

    @Override
    String formatFullName(String s)
    {
        return this.formatDescription(DescriptionKind.FULL, s);
    }

    @Override
    public String getDefaultDescription()
    {
        return this.formatDescription(DescriptionKind.DEFAULT, null);
    }

    @Override
    public String getAbbreviatedName()
    {
        // The group index is zero-based and shown one-based, so index 0 displays as 1.
        return ReportDefinitionResources.loadMessage(
            this.getOwnerDefinition().getLocale(),
            "SECABBRGROUPHDR",
            new Object[] { new Integer(this.getGroupIndex() + 1), this.getGroupName(null) });
    }

    private String formatDescription(DescriptionKind descriptionkind, String s)
    {
        // The cast below relies on this section's area pair being a group pair.
        CrystalAssert.checkWithMessage(this.getAreaPair().isGroupArea(), "Failed Assert: getAreaPair ().isGroupArea ()");
        AreaPair areapair = this.getAreaPair();
        AreaPair.GroupAreaPair groupareapair = (AreaPair.GroupAreaPair) areapair;
        String s1 =
            ReportDefinitionResources.loadMessage(
                this.getOwnerDefinition().getLocale(),
                "SECLDESCGROUPHDR",
                new Object[] { new Integer(this.getGroupIndex() + 1), this.getGroupName(s)});
        // Any other kind asserts and falls back to the undecorated text.
        switch (descriptionkind.getValue())
        {
            case 0 :
                return groupareapair.getPlainDescription(s1);
            case 1 :
                return groupareapair.getFullDescription(s1);
            case 2 :
                return groupareapair.getDefaultDescription(s1);
            default :
                CrystalAssert.checkWithMessage(false, "Unexpected DescriptionKind");
                return s1;
        }
    }
}
