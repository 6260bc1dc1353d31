package com.jalrolor.reports.common;

/**
 * Command named "NotUndoableCommand" whose action does nothing.
 */
public class NotUndoableCommand extends CommonCommand
{
    public NotUndoableCommand()
    {
        super("NotUndoableCommand");
    }

    /**
     * Performing it has no effect; only its name identifies the command.
     */
    @Override
    protected void perform() throws CrystalException
    {
        // Does nothing
    }
}
