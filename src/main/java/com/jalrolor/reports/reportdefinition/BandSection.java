/*
 * Section class for every area except a group header; createSection makes a sibling in the same
 * area with the same kind, group index and side, and with the given index.
 */
package com.jalrolor.reports.reportdefinition;

/**
 * A section of any area other than a group header.
 */
class BandSection extends Section
{
    BandSection(SectionCode sectionCode, Area area)
    {
        super(sectionCode, area);
    }

    @Override
    Section createSection(int sectionIndex)
    {
        return new BandSection(new SectionCode(sectionCode.getAreaPairKind(), getGroupIndex(), sectionCode.isHeader(),
                sectionIndex), area);
    }
}
