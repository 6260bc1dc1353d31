/*
 * Base for commands on one section. prepare makes sure the section belongs to this command's
 * report before anything runs, and undo hands off to the subclass's restore step.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;

/**
 * A change of one section, made through capture, apply and restore.
 */
public abstract class ChangeSectionCommand extends ReportCommand
{
    private final Section section;

    protected ChangeSectionCommand(ReportDocument document, String commandName, Section section)
    {
        super(document, commandName);
        this.section = section;
    }

    public Section getSection()
    {
        return section;
    }

    public ReportDefinition getReport()
    {
        return getReportDefinition();
    }

    /**
     * The section must be in the report.
     */
    @Override
    void prepare() throws InvalidArgumentException
    {
        // Compares by identity, so a section of another open report fails even if it looks the
        // same.
        if (section.getOwnerDefinition() != getDefinitionStore())
        {
            throw new InvalidArgumentException();
        }
    }

    /**
     * A failed restore is reported unchecked, since undo declares no checked exception here.
     */
    @Override
    protected void undo()
    {
        try
        {
            restore();
        }
        catch (CrystalException e)
        {
            // The cause is kept, so the CrystalException can be read from the exception that is
            // thrown.
            throw new IllegalStateException(e);
        }
    }
}
