/*
 * Base of all editing commands. doCommand, undoCommand and release are final and call the
 * protected hooks, so every run goes through beforeExecute first.
 */
package com.jalrolor.reports.common;

/**
 * An editing step with a name. Subclasses implement execute() and, when they can be reversed,
 * undo(). Callers outside the command packages run them through doCommand(), undoCommand() and
 * release(); a redo is doCommand() again.
 */
public abstract class Command
{
    private final String commandName;

    protected Command(String commandName)
    {
        this.commandName = commandName;
    }

    public String getCommandName()
    {
        return commandName;
    }

    public boolean isUndoable()
    {
        // Delegates to isReversible, so a subclass changes both by overriding that method alone.
        return isReversible();
    }

    public boolean isReversible()
    {
        return false;
    }

    /**
     * Runs before every execute(), a redo included.
     */
    protected void beforeExecute() throws CrystalException
    {
    }

    protected abstract void execute() throws CrystalException;

    /**
     * Does nothing by default, so undoCommand on a command that cannot be reversed has no effect.
     */
    protected void undo() throws CrystalException
    {
    }

    /**
     * Called once the command has left the history.
     */
    protected void dispose()
    {
    }

    public final void doCommand() throws CrystalException
    {
        // If beforeExecute throws, execute does not run.
        beforeExecute();
        execute();
    }

    public final void undoCommand() throws CrystalException
    {
        undo();
    }

    public final void release()
    {
        dispose();
    }
}
