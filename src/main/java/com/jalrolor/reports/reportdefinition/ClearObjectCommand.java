/*
 * Removes one report object as an undoable command. prepare notes the section and the index,
 * execute takes the object out, and undo puts it back at that index. Both execute and undo tell
 * the document's listeners with objectChanged.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.ChangeType;
import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;
import com.jalrolor.reports.reportdefinition.changeDataInformation.ChangeObjectData;

/**
 * Takes one object out of its section; undo puts it back at the same index.
 */
class ClearObjectCommand extends ReportCommand
{
    private final ReportObject object;
    /**
     * Set by prepare and relied on by execute and undo, so prepare must run first.
     */
    private Section section;
    private int index;

    private ClearObjectCommand(ReportDocument document, ReportObject object)
    {
        super(document, "ClearObjectCommand");
        this.object = object;
    }

    /**
     * The flag is accepted for the callers (the multiple clear passes true, the OLE delete false);
     * clearing is the same either way.
     */
    static ReportCommand create(ReportDocument document, ReportObject object, boolean flag)
            throws InvalidArgumentException
    {
        if (document == null || object == null)
        {
            throw new InvalidArgumentException();
        }
        return new ClearObjectCommand(document, object);
    }

    @Override
    public boolean isUndoable()
    {
        return true;
    }

    /**
     * Notes where the object is; it must be in a section.
     */
    @Override
    void prepare() throws CrystalException
    {
        // The container is cast to Section, so an object held by any other kind of container fails
        // here with ClassCastException.
        section = (Section) object.getContainer();
        if (section == null)
        {
            throw new InvalidArgumentException();
        }
        // Taken before the removal, since afterwards the object has no index in the section.
        index = section.indexOfReportObject(object);
    }

    @Override
    protected void execute() throws CrystalException
    {
        section.removeReportObject(object);
        getDocument().notifyAllListeners(ChangeType.objectChanged, new ChangeObjectData(object));
    }

    @Override
    protected void undo() throws CrystalException
    {
        // Example: an object that was at index 2 of 4 goes back to index 2, and the objects after
        // it move back one place.
        section.insertReportObject(index, object);
        getDocument().notifyAllListeners(ChangeType.objectChanged, new ChangeObjectData(object));
    }
}
