/*
 * Each load call reads one group name field through GroupNameFieldDefinition.loadExpanded, given
 * the catalog, and keeps it in a list. getGroupNameField later returns the first kept field with
 * the requested group number, or null.
 */
package com.jalrolor.reports.reportdefinition;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.ITslvInputRecordArchive;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads saved group name fields back into a report's catalog and keeps them for the pairs that
 * restore their fields from it.
 */
class FieldDefinitionLoader
{
    /**
     * Grows with each load call and is never cleared here.
     */
    private final List<GroupNameFieldDefinition> loaded = new ArrayList<GroupNameFieldDefinition>();

    FieldDefinitionLoader(DefinitionStore store)
    {
    }

    void load(ITslvInputRecordArchive archive, FieldDefinitionCatalog fieldDefinitions) throws ArchiveException
    {
        loaded.add(GroupNameFieldDefinition.loadExpanded(archive, fieldDefinitions));
    }

    GroupNameFieldDefinition getGroupNameField(int groupNumber)
    {
        for (GroupNameFieldDefinition field : loaded)
        {
            if (field.getGroupNumber() == groupNumber)
            {
                return field;
            }
        }
        return null;
    }
}
