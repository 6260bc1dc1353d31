/*
 * Identifies a section by four values and gives it value equality: two codes with the same kind,
 * group index, header flag and section index are equal and hash alike. toString builds the short
 * label that Section uses for its names and descriptions.
 */
package com.jalrolor.reports.reportdefinition;

import com.dranetor.reports.common.enums.AreaPairKind;

/**
 * Where a section sits: the kind of its area pair, the group index for a group pair, header or
 * footer, and the section's index in its area.
 */
public class SectionCode
{
    private AreaPairKind areaPairKind;
    private int groupIndex;
    private boolean header;
    private int sectionIndex;

    /**
     * Defaults to an unknown pair kind, group 0, header, and section index 0.
     */
    SectionCode()
    {
        this(AreaPairKind.unknown, 0, true, 0);
    }

    SectionCode(AreaPairKind areaPairKind, int groupIndex, boolean header, int sectionIndex)
    {
        this.areaPairKind = areaPairKind;
        this.groupIndex = groupIndex;
        this.header = header;
        this.sectionIndex = sectionIndex;
    }

    public AreaPairKind getAreaPairKind()
    {
        return areaPairKind;
    }

    void setAreaPairKind(AreaPairKind areaPairKind)
    {
        this.areaPairKind = areaPairKind;
    }

    public int getGroupIndex()
    {
        return groupIndex;
    }

    void setGroupIndex(int groupIndex)
    {
        this.groupIndex = groupIndex;
    }

    public boolean isHeader()
    {
        return header;
    }

    void setHeaderFlag(boolean header)
    {
        this.header = header;
    }

    public int getSectionIndex()
    {
        return sectionIndex;
    }

    void setSectionIndex(int sectionIndex)
    {
        this.sectionIndex = sectionIndex;
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof SectionCode))
        {
            return false;
        }
        SectionCode code = (SectionCode) other;
        return areaPairKind == code.areaPairKind && groupIndex == code.groupIndex && header == code.header
                && sectionIndex == code.sectionIndex;
    }

    @Override
    public int hashCode()
    {
        // Uses all four fields that equals compares, so equal codes hash alike; it assumes
        // areaPairKind is not null.
        return ((areaPairKind.ordinal() * 31 + groupIndex) * 31 + sectionIndex) * 2 + (header ? 1 : 0);
    }

    @Override
    public String toString()
    {
        // The group index is shown counting from 1 and only for group pairs; the section index is
        // shown as a letter. Example: a group code with group index 0, header and section index 2
        // gives the kind followed by " 1 header c".
        return areaPairKind + (areaPairKind == AreaPairKind.group ? " " + (groupIndex + 1) : "")
                + (header ? " header " : " footer ") + (char) ('a' + sectionIndex);
    }
}
