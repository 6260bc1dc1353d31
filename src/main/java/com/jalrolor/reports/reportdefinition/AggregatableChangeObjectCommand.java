/*
 * Base for undoable commands on one report object, built on ChangeObjectCommand. Its hooks run in
 * this order: prepare calls validate and then onPrepare, and beforeExecute runs the superclass
 * step and then saveState, which calls the captureOriginalState hook. Subclasses fill
 * captureOriginalState to keep what undo needs, and initialize runs both steps at creation.
 * checkObject tests the target and every object added with registerObject.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;

import java.util.ArrayList;
import java.util.List;

/**
 * An undoable change of one object. Before every execute, a redo included, prepare() validates
 * and then saveState() captures the state undo brings back.
 */
public abstract class AggregatableChangeObjectCommand extends ChangeObjectCommand
{
    // Objects that must still be in the report when the state is saved.
    private final List<ReportObject> registeredObjects = new ArrayList<ReportObject>();

    /**
     * aggregate: whether the caller may merge the command with the one before it; it does not
     * change what the command does.
     */
    protected AggregatableChangeObjectCommand(ReportDocument document, String commandName, ReportObject object,
            boolean aggregate)
    {
        super(document, commandName, object);
    }

    /**
     * Both getters return the target object given at construction.
     */
    public ReportObject getObject()
    {
        return getTargetObject();
    }

    public ReportObject getReportObject()
    {
        return getTargetObject();
    }

    @Override
    public boolean isUndoable()
    {
        return true;
    }

    @Override
    protected void beforeExecute() throws CrystalException
    {
        // The superclass step runs first, so the state is saved only when that step has not
        // thrown.
        super.beforeExecute();
        saveState();
    }

    @Override
    void prepare() throws CrystalException
    {
        // validate throws when the target is null or has left its section, so onPrepare only ever
        // sees an object that is in the report.
        validate();
        onPrepare();
    }

    /**
     * Hook for subclasses; it is empty here.
     */
    void onPrepare() throws CrystalException
    {
    }

    void saveState() throws CrystalException
    {
        captureOriginalState();
    }

    /**
     * Hook that subclasses override to copy what their undo brings back.
     */
    void captureOriginalState() throws CrystalException
    {
    }

    /**
     * Prepares and saves the state at creation.
     */
    void initialize() throws CrystalException
    {
        prepare();
        saveState();
    }

    void registerObject(ReportObject object)
    {
        registeredObjects.add(object);
    }

    /**
     * Fails with InvalidArgumentException when the target or any registered object has no
     * container; with nothing registered, only the target is checked.
     */
    void checkObject() throws InvalidArgumentException
    {
        validate();
        for (ReportObject object : registeredObjects)
        {
            if (object.getContainer() == null)
            {
                throw new InvalidArgumentException();
            }
        }
    }
}
