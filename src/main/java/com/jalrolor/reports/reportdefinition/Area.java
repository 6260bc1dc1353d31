/*
 * Holds the ordered sections of one header or footer area and builds new ones whose section code
 * matches the area's place: the kind of its pair, the group index, the side and the index. The
 * owning AreaPair links itself through setAreaPair, and that link must exist before addSection
 * runs, because addSection reads it.
 */
package com.jalrolor.reports.reportdefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * A header or footer area of an area pair; it holds one or more sections.
 */
public class Area
{
    private final boolean header;
    private AreaPair areaPair;
    private final List<Section> sections = new ArrayList<Section>();

    Area(boolean header)
    {
        this.header = header;
    }

    public boolean isHeader()
    {
        return header;
    }

    public AreaPair getAreaPair()
    {
        return areaPair;
    }

    void setAreaPair(AreaPair areaPair)
    {
        this.areaPair = areaPair;
    }

    /**
     * The first section.
     */
    public Section getSection()
    {
        // Throws IndexOutOfBoundsException when the area has no sections.
        return sections.get(0);
    }

    public int getSectionCount()
    {
        return sections.size();
    }

    public Section getSection(int index)
    {
        return sections.get(index);
    }

    public int indexOfSection(Section section)
    {
        return sections.indexOf(section);
    }

    /**
     * Adds a new empty section at the end: a group header section in a group's header area.
     */
    public Section addSection()
    {
        // Example: a second section in the header of the group at index 2 gets the code (group, 2,
        // header, 1); pairs that are not groups use group index 0.
        SectionCode code = new SectionCode(areaPair.getKind(), areaPair.isGroupArea()
                ? ((AreaPair.GroupAreaPair) areaPair).getGroupIndex() : 0, header, sections.size());
        Section section = areaPair.isGroupArea() && header
                ? new GroupHeaderSection(sections.size(), code.getGroupIndex(), this) : new BandSection(code, this);
        insertSection(sections.size(), section);
        return section;
    }

    void insertSection(int index, Section section)
    {
        sections.add(index, section);
        // Keeps the back link in step with the list, so a section moved here from another area
        // points to this one.
        section.area = this;
    }

    void removeSection(Section section)
    {
        // section.area is left as it was.
        sections.remove(section);
    }
}
