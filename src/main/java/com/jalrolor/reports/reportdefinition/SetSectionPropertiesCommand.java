/*
 * An undoable command that replaces a section's attributes with a collection supplied by the
 * caller. create validates the arguments, builds the command and calls prepare before returning
 * it. capture records the section's current properties in a helper, and apply hands the new
 * attributes to the definition store. restore rebuilds properties from that helper, puts them on
 * the section and notifies the store. undo releases the helper before the base undo runs, and each
 * phase writes begin and end log entries when the logger's level allows.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.Command;
import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;

import java.util.Collection;

import org.apache.log4j.Logger;

public class SetSectionPropertiesCommand extends ChangeSectionCommand
{

    /**
     * Assigned once in the static initializer, which also builds the logger's name from it; every
     * log call and the base command use it.
     */
    private static String commandName;

    private static Logger logger;

    /**
     * Set by capture. restore reads it, so capture must have run first.
     */
    private SectionPropertiesHelper propertiesHelper;

    private Collection sectionAttributes = null;

    /**
     * The arguments are logged before validation, so a rejected call still leaves a log entry. A
     * null document, null section, null collection or empty collection throws
     * InvalidArgumentException. Unlike the text and summary-info commands, this one calls prepare
     * before returning.
     */
    public static Command create(ReportDocument document, Section section, Collection sectionAttributes) throws InvalidArgumentException
    {
        if (SetSectionPropertiesCommand.logger.isEnabledFor(logLevel))
        {
            Object[] args = { "section=" + section, "sectionAttributes=" + CommandLogHelper.formatCollection(sectionAttributes) };
            CommandLogHelper.logCreate(SetSectionPropertiesCommand.logger, logLevel, SetSectionPropertiesCommand.commandName, null, true, document, args);
        }
        if (document == null || section == null || sectionAttributes == null || sectionAttributes.size() == 0)
        {
            throw new InvalidArgumentException();
        }
        SetSectionPropertiesCommand command = new SetSectionPropertiesCommand(document, section, sectionAttributes);
        command.prepare();
        if (SetSectionPropertiesCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logCreate(SetSectionPropertiesCommand.logger, logLevel, SetSectionPropertiesCommand.commandName, command, false, document, null);
        }
        return command;
    }

    private SetSectionPropertiesCommand(ReportDocument document, Section section, Collection sectionAttributes)
    {
        super(document, SetSectionPropertiesCommand.commandName, section);
        this.sectionAttributes = sectionAttributes;
    }

    @Override
    protected void undo()
    {
        // Checked for null so undo still works when no helper was ever created.
        if (this.propertiesHelper != null)
        {
            this.propertiesHelper.release();
        }
        super.undo();
    }

    @Override
    public boolean isUndoable()
    {
        return true;
    }

    @Override
    protected void capture() throws CrystalException
    {
        if (SetSectionPropertiesCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logCapture(SetSectionPropertiesCommand.logger, logLevel, SetSectionPropertiesCommand.commandName, this, true, getDocument());
        }
        Section section = getSection();
        this.propertiesHelper = new SectionPropertiesHelper();
        // Records the section's properties as they are before apply, together with the report, so
        // restore can rebuild them later.
        this.propertiesHelper.saveProperties(section.getProperties(), getReport());
        if (SetSectionPropertiesCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logCapture(SetSectionPropertiesCommand.logger, logLevel, SetSectionPropertiesCommand.commandName, this, false, getDocument());
        }
    }

    @Override
    protected void apply() throws CrystalException
    {
        if (SetSectionPropertiesCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logApply(SetSectionPropertiesCommand.logger, logLevel, SetSectionPropertiesCommand.commandName, this, true, getDocument());
        }
        // The whole collection goes to the store in one call; the store decides how each attribute
        // changes the section.
        getDefinitionStore().setSectionAttributes(getSection(), this.sectionAttributes);
        if (SetSectionPropertiesCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logApply(SetSectionPropertiesCommand.logger, logLevel, SetSectionPropertiesCommand.commandName, this, false, getDocument());
        }
    }

    @Override
    protected void restore() throws CrystalException
    {
        if (SetSectionPropertiesCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logRestore(SetSectionPropertiesCommand.logger, logLevel, SetSectionPropertiesCommand.commandName, this, true, getDocument());
        }
        Section section = getSection();
        // Builds a fresh properties object from the saved state and sets it on the section.
        // notifyChanged then tells the store's listeners that the section changed.
        SectionProperties properties = (SectionProperties)this.propertiesHelper.createProperties(getDefinitionStore(), getReport());
        getDefinitionStore().setSectionProperties(section, properties);
        getDefinitionStore().notifyChanged();
        if (SetSectionPropertiesCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logRestore(SetSectionPropertiesCommand.logger, logLevel, SetSectionPropertiesCommand.commandName, this, false, getDocument());
        }
    }

    static
    {
        SetSectionPropertiesCommand.commandName = "SetSectionPropertiesCommand";

        SetSectionPropertiesCommand.logger = Logger.getLogger("com.jalrolor.reports.reportdefinition.ReportCommand." + SetSectionPropertiesCommand.commandName);
    }
}
