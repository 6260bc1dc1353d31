/*
 * A grid object that holds the number of row groups and of column groups and a list of summary
 * fields. saveContent writes the two counts and the summaries' field IDs after the grid's own
 * content. load reads them back in the same order and looks each ID up in the field catalog of the
 * report that owns the section.
 */
package com.jalrolor.reports.reportdefinition;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.IInputArchive;
import com.dranetor.reports.common.archive.IOutputArchive;

import java.util.ArrayList;
import java.util.List;

/**
 * A cross-tab: row and column groups and the summaries shown in its cells.
 */
public class CrossTabObject extends GridObject
{
    /**
     * The bounds that isValidGroupIndex uses; load replaces both.
     */
    private int rowGroupCount;
    private int columnGroupCount;
    private final List<FieldDefinition> summaries = new ArrayList<FieldDefinition>();

    public CrossTabObject(int rowGroupCount, int columnGroupCount)
    {
        this.rowGroupCount = rowGroupCount;
        this.columnGroupCount = columnGroupCount;
    }

    public boolean isValidGroupIndex(int groupIndex, boolean isRow)
    {
        // Example: with 2 row groups, indexes 0 and 1 pass and 2 fails; isRow picks which count
        // bounds the index.
        return groupIndex >= 0 && groupIndex < (isRow ? rowGroupCount : columnGroupCount);
    }

    public int getSummaryCount()
    {
        return summaries.size();
    }

    public FieldDefinition getSummary(int index)
    {
        return summaries.get(index);
    }

    void addSummary(FieldDefinition summary)
    {
        summaries.add(summary);
        setStateFlag(true);
    }

    @Override
    int getRecordTag()
    {
        return CROSSTAB_OBJECT;
    }

    @Override
    void saveContent(IOutputArchive archive) throws ArchiveException
    {
        super.saveContent(archive);
        archive.storeInt(rowGroupCount);
        archive.storeInt(columnGroupCount);
        // The count goes first, so load knows how many IDs follow.
        archive.storeInt(summaries.size());
        for (FieldDefinition summary : summaries)
        {
            // Stored as ID text rather than the definition, so load can find the same field in the
            // loaded catalog.
            archive.storeString(summary.getFieldID().toString());
        }
    }

    /**
     * Summary fields are looked up by their IDs in the report the container belongs to.
     */
    @Override
    void load(IInputArchive archive, IReportObjectContainer container) throws ArchiveException
    {
        super.load(archive, container);
        rowGroupCount = archive.loadInt();
        columnGroupCount = archive.loadInt();
        // Cleared before reading, so loading into an object that already held summaries does not
        // keep the old ones.
        summaries.clear();
        // The container must be a Section that belongs to a report; any other container fails with
        // ClassCastException.
        FieldDefinitionCatalog catalog = ((Section) container).getOwnerDefinition().getCatalog();
        // Counts down from the stored number, so a count of zero or less reads no IDs.
        for (int i = archive.loadInt(); i > 0; i--)
        {
            summaries.add(catalog.findField(new FieldID(archive.loadString())));
        }
    }
}
