/*
 * Adds one saved flag to the common object data for objects laid out as grids; subclasses inherit
 * how it is saved and loaded.
 */
package com.jalrolor.reports.reportdefinition;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.IInputArchive;
import com.dranetor.reports.common.archive.IOutputArchive;

/**
 * An object laid out as a grid of rows and columns.
 */
public abstract class GridObject extends ReportObject
{
    // Set while the grid's layout must be worked out again.
    private boolean stateFlag;

    public boolean getStateFlag()
    {
        return stateFlag;
    }

    void setStateFlag(boolean stateFlag)
    {
        this.stateFlag = stateFlag;
    }

    @Override
    void saveContent(IOutputArchive archive) throws ArchiveException
    {
        super.saveContent(archive);
        // Stored after the base fields and read back in the same order by load.
        archive.storeBoolean(stateFlag);
    }

    @Override
    void load(IInputArchive archive, IReportObjectContainer container) throws ArchiveException
    {
        super.load(archive, container);
        stateFlag = archive.loadBoolean();
    }
}
