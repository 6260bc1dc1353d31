/*
 * saveProperties captures a copy of a section's attributes, and each createProperties call makes a
 * fresh SectionProperties from that copy.
 */
package com.jalrolor.reports.reportdefinition;

import java.util.Set;

/**
 * A snapshot of a section's properties that can be turned back into a properties object.
 */
class SectionPropertiesHelper
{
    private Set<SectionProperties.Attribute> attributes;

    void saveProperties(SectionProperties properties, ReportDefinition report)
    {
        attributes = properties.getAttributes();
    }

    /**
     * saveProperties must run first; without a snapshot the attribute set is null and building the
     * properties fails.
     */
    Object createProperties(DefinitionStore store, ReportDefinition report)
    {
        return new SectionProperties(attributes);
    }

    /**
     * The snapshot holds no link into the report, so there is nothing to let go: it stays usable
     * by a later createProperties (undo releases before it restores).
     */
    void release()
    {
    }
}
