/*
 * Replaces the report's sort list as one undoable command. The new list is copied when the command
 * is made, and the current list is copied when prepare runs. execute and undo both write a list
 * into the store's live sort list and then notify the store.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes the report's sort list; undo brings back the list as it was at prepare.
 */
class ChangeSortFieldsCommand extends ReportCommand
{
    enum Mode
    {
        // The given list takes the place of the whole sort list.
        REPLACE
    }

    private final List sortFields;
    private List originalSortFields;

    private ChangeSortFieldsCommand(ReportDocument document, List sortFields)
    {
        super(document, "ChangeSortFieldsCommand");
        // A copy, so later changes to the caller's list do not change what execute writes.
        this.sortFields = new ArrayList(sortFields);
    }

    static ReportCommand create(ReportDocument document, List sortFields, Mode mode) throws InvalidArgumentException
    {
        // mode is only checked for null; REPLACE is the one mode there is.
        if (document == null || sortFields == null || mode == null)
        {
            throw new InvalidArgumentException();
        }
        return new ChangeSortFieldsCommand(document, sortFields);
    }

    @Override
    public boolean isUndoable()
    {
        return true;
    }

    @Override
    void prepare() throws CrystalException
    {
        // Must run before execute, or undo has no list to bring back.
        originalSortFields = new ArrayList(getDefinitionStore().getSortFields());
    }

    @Override
    protected void execute() throws CrystalException
    {
        replaceSortFields(sortFields);
    }

    @Override
    protected void undo() throws CrystalException
    {
        replaceSortFields(originalSortFields);
    }

    private void replaceSortFields(List fields)
    {
        List current = getDefinitionStore().getSortFields();
        // clear and addAll go through the store list's remove and add, so each old field stops
        // being listened to and each new one starts; every element must be a SortField.
        current.clear();
        current.addAll(fields);
        getDefinitionStore().notifyChanged();
    }
}
