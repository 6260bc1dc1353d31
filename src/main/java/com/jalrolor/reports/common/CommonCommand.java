/*
 * Adapts Command for one-way actions by routing execute to perform.
 */
package com.jalrolor.reports.common;

/**
 * A command that only performs an action; it cannot be undone.
 */
public abstract class CommonCommand extends Command
{
    protected CommonCommand(String commandName)
    {
        super(commandName);
    }

    protected abstract void perform() throws CrystalException;

    /**
     * Final, so subclasses put their work in perform; isReversible stays false.
     */
    @Override
    protected final void execute() throws CrystalException
    {
        perform();
    }
}
