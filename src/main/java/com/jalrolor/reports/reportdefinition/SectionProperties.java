/*
 * Stores a section's on/off attributes as an EnumSet and saves them as one int mask with a bit per
 * attribute ordinal. Putting an attribute in the set turns it on. getAttributes hands out a copy,
 * so callers cannot change the held set.
 */
package com.jalrolor.reports.reportdefinition;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.IInputArchive;
import com.dranetor.reports.common.archive.IOutputArchive;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;

/**
 * The attributes set on a section; an attribute not in the set is off.
 */
public class SectionProperties
{
    public enum Attribute
    {
        SUPPRESS, KEEP_TOGETHER, NEW_PAGE_BEFORE
    }

    private final EnumSet<Attribute> attributes = EnumSet.noneOf(Attribute.class);

    SectionProperties(Collection attributes)
    {
        this.attributes.addAll(attributes);
    }

    public Set<Attribute> getAttributes()
    {
        return EnumSet.copyOf(attributes);
    }

    void save(IOutputArchive archive) throws ArchiveException
    {
        // Bit values follow declaration order: SUPPRESS is 1, KEEP_TOGETHER 2 and NEW_PAGE_BEFORE
        // 4, so SUPPRESS plus NEW_PAGE_BEFORE saves 5. Reordering the constants changes how saved
        // masks read back.
        int mask = 0;
        for (Attribute attribute : attributes)
        {
            mask |= 1 << attribute.ordinal();
        }
        archive.storeInt(mask);
    }

    static SectionProperties load(IInputArchive archive) throws ArchiveException
    {
        // Bits that match no attribute are ignored; a mask of 0 gives an empty set.
        int mask = archive.loadInt();
        SectionProperties properties = new SectionProperties(EnumSet.noneOf(Attribute.class));
        for (Attribute attribute : Attribute.values())
        {
            if ((mask & 1 << attribute.ordinal()) != 0)
            {
                properties.attributes.add(attribute);
            }
        }
        return properties;
    }
}
