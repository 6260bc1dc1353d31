/*
 * Base for commands that change a report document. It gives them access to the document and its
 * definition, and a default execute and undo split into capture, apply and restore.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.Command;
import com.jalrolor.reports.common.CrystalException;

import org.apache.log4j.Level;

/**
 * A command on a report document. prepare() runs before every execute, a redo included. A
 * command either overrides execute() and undo(), or the three steps they run by default:
 * execute() captures the old state, then applies the change; undo() restores the old state.
 */
public abstract class ReportCommand extends Command
{
    // The level commands log at, under the logger "ReportCommand.<command name>".
    static final Level logLevel = Level.DEBUG;
    /**
     * The same level as logLevel.
     */
    static final Level commandLogLevel = logLevel;

    private final ReportDocument document;

    protected ReportCommand(ReportDocument document, String commandName)
    {
        super(commandName);
        this.document = document;
    }

    public ReportDocument getDocument()
    {
        return document;
    }

    /**
     * Returns the same document as getDocument.
     */
    public ReportDocument getReportDocument()
    {
        return document;
    }

    public ReportDefinition getReportDefinition()
    {
        return document.getReportDefinition();
    }

    public DefinitionStore getDefinitionStore()
    {
        // The report definition serves as the definition store, since ReportDefinition extends
        // DefinitionStore.
        return document.getReportDefinition();
    }

    @Override
    protected void beforeExecute() throws CrystalException
    {
        prepare();
    }

    void prepare() throws CrystalException
    {
    }

    @Override
    protected void execute() throws CrystalException
    {
        // Capture runs first so the state that restore needs is recorded before apply changes it.
        capture();
        apply();
    }

    @Override
    protected void undo() throws CrystalException
    {
        // The default undo relies on capture having run during execute.
        restore();
    }

    protected void capture() throws CrystalException
    {
    }

    protected void apply() throws CrystalException
    {
    }

    protected void restore() throws CrystalException
    {
    }
}
