/*
 * Removes a section from its area as an undoable report command, and with deleteArea set also
 * removes that area from its pair. prepare must run first: it records the area, the pair's kind,
 * the group index, and the positions of the area in the pair and of the section in the area. Both
 * execute and undo rely on those values. Undo reverses the steps in the opposite order, putting
 * the area back first so that the section goes into an area that is in the report again.
 */
package com.jalrolor.reports.reportdefinition;

import com.dranetor.reports.common.enums.AreaPairKind;
import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;

/**
 * Takes a section out of its area, and the area out of its pair when asked. Undo finds the pair by
 * its kind and group index, since an undone group delete brings back a new pair object.
 */
class DeleteSectionCommand extends ReportCommand
{
    private final Section section;
    /**
     * Read by both execute and undo, so it must not change between them.
     */
    private boolean deleteArea;
    private Area area;
    private AreaPairKind kind;
    private int groupIndex;
    private int areaIndex;
    private int sectionIndex;

    private DeleteSectionCommand(ReportDocument document, Section section)
    {
        super(document, "DeleteSectionCommand");
        this.section = section;
    }

    static ReportCommand create(ReportDocument document, Section section) throws InvalidArgumentException
    {
        if (document == null || section == null)
        {
            throw new InvalidArgumentException();
        }
        return new DeleteSectionCommand(document, section);
    }

    void setDeleteArea(boolean deleteArea)
    {
        this.deleteArea = deleteArea;
    }

    @Override
    public boolean isUndoable()
    {
        return true;
    }

    @Override
    void prepare() throws CrystalException
    {
        area = section.getArea();
        AreaPair pair = section.getAreaPair();
        if (pair == null)
        {
            throw new InvalidArgumentException();
        }
        kind = pair.getKind();
        groupIndex = section.getGroupIndex();
        areaIndex = pair.indexOfArea(area);
        sectionIndex = area.indexOfSection(section);
    }

    @Override
    protected void execute() throws CrystalException
    {
        area.removeSection(section);
        if (deleteArea)
        {
            area.getAreaPair().removeArea(area);
        }
    }

    @Override
    protected void undo() throws CrystalException
    {
        if (deleteArea)
        {
            getDefinitionStore().findAreaPair(kind, groupIndex).insertArea(areaIndex, area);
        }
        area.insertSection(sectionIndex, section);
    }
}
