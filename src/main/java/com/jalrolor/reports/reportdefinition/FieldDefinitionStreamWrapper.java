/*
 * Used in the order capture, restore, release. capture must run while the field is still in the
 * catalog and its dependents are still placed, because it reads their positions at that point.
 * restore puts everything back, and release drops the references. The three lists run in parallel,
 * with one entry per dependent.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.IDependeeChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a field definition taken out of a catalog, with the objects that showed it and the sort
 * fields on it (with their places in the report's sort list), so that all of them can be put back.
 */
class FieldDefinitionStreamWrapper
{
    private final FieldDefinitionCatalog catalog;
    /**
     * The list returned by getSortFields at creation; restore inserts sort fields into this same
     * list.
     */
    private final List sortFields;
    private FieldDefinition definition;
    private final List<IDependeeChangedListener> dependents = new ArrayList<IDependeeChangedListener>();
    private final List<Section> sections = new ArrayList<Section>();
    private final List<Integer> indexes = new ArrayList<Integer>();

    private FieldDefinitionStreamWrapper(FieldDefinitionCatalog catalog, List sortFields)
    {
        this.catalog = catalog;
        this.sortFields = sortFields;
    }

    static FieldDefinitionStreamWrapper create(ReportDefinition report, FieldDefinitionCatalog catalog)
    {
        return new FieldDefinitionStreamWrapper(catalog, report.getSortFields());
    }

    /**
     * Notes the definition and, for each field object on it, its section and position; for each
     * sort field, its position in the sort list.
     */
    void capture(FieldDefinition definition)
    {
        this.definition = definition;
        for (IDependeeChangedListener dependent : definition.getDependents())
        {
            Section section = dependent instanceof FieldObject ? (Section) ((FieldObject) dependent).getContainer() : null;
            dependents.add(dependent);
            sections.add(section);
            // A field object records its index in its section; any other dependent records its
            // index in the sort list, which is -1 when absent.
            indexes.add(section != null ? section.indexOfReportObject((FieldObject) dependent) : sortFields.indexOf(dependent));
        }
    }

    /**
     * Puts the captured definition back in the catalog, unless it is there already, the field
     * objects back at their positions in their sections (or in the given one), and the sort
     * fields back on the definition and in the sort list at their positions.
     */
    void restore(Section section)
    {
        if (catalog.findField(definition.getFieldID()) == null)
        {
            catalog.add(definition);
        }
        for (int i = 0; i < dependents.size(); i++)
        {
            IDependeeChangedListener dependent = dependents.get(i);
            Section target = section != null ? section : sections.get(i);
            // Only field objects with no container are inserted, and only sort fields with no
            // field are rewired, so a second restore adds no duplicates.
            if (dependent instanceof FieldObject && target != null && ((FieldObject) dependent).getContainer() == null)
            {
                int index = indexes.get(i);
                int count = target.getReportObjectCount();
                // A stale index is clamped: if 5 was recorded but the section now holds 3 objects,
                // the object goes in at 3, as it does for -1.
                target.insertReportObject(index < 0 || index > count ? count : index, (FieldObject) dependent);
            }
            else if (dependent instanceof SortField && ((SortField) dependent).getField() == null)
            {
                ((SortField) dependent).setField(definition);
                int index = indexes.get(i);
                // A sort field recorded at -1 gets its field back but is not added to the list. An
                // index past the end, such as 4 in a list of 2, appends it.
                if (index >= 0)
                {
                    sortFields.add(Math.min(index, sortFields.size()), dependent);
                }
            }
        }
    }

    void release()
    {
        definition = null;
        dependents.clear();
        sections.clear();
        indexes.clear();
    }
}
