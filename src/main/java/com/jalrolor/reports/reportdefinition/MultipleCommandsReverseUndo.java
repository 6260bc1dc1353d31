/*
 * Combines several report commands into one undoable command.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.CrystalException;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its sub-commands in the order they were added and undoes them in reverse order.
 */
public abstract class MultipleCommandsReverseUndo extends ReportCommand
{
    private final List<ReportCommand> commands = new ArrayList<ReportCommand>();

    protected MultipleCommandsReverseUndo(ReportDocument document, String commandName)
    {
        super(document, commandName);
    }

    void addCommand(ReportCommand command)
    {
        // Sub-commands are kept in insertion order; execute walks that order forward and undo
        // walks it backward.
        commands.add(command);
    }

    @Override
    public boolean isUndoable()
    {
        return true;
    }

    @Override
    protected void execute() throws CrystalException
    {
        for (ReportCommand command : commands)
        {
            // Sub-commands are run by calling execute directly, which skips beforeExecute, so
            // prepare is called here first.
            command.prepare();
            // If one throws, the loop stops and the sub-commands before it stay applied.
            command.execute();
        }
    }

    @Override
    protected void undo() throws CrystalException
    {
        for (int i = commands.size() - 1; i >= 0; i--)
        {
            // Reverse order lets each undo see the state its own execute left, e.g. commands A
            // then B are undone as B then A.
            commands.get(i).undo();
        }
    }

    @Override
    protected void dispose()
    {
        for (ReportCommand command : commands)
        {
            // Sub-commands are released before the base dispose runs.
            command.release();
        }
        super.dispose();
    }
}
