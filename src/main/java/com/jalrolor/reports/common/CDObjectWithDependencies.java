/*
 * Base class that keeps an ordered list of dependents and calls each one when the object changes.
 */
package com.jalrolor.reports.common;

import java.util.ArrayList;
import java.util.List;

/**
 * An object that keeps the listeners depending on it and tells them of its changes.
 */
public class CDObjectWithDependencies
{
    private final List<IDependeeChangedListener> dependents = new ArrayList<IDependeeChangedListener>();

    public void addDependent(IDependeeChangedListener dependent)
    {
        // Duplicates are kept, so a listener added twice is called twice; remove takes out one
        // occurrence.
        dependents.add(dependent);
    }

    public void removeDependent(IDependeeChangedListener dependent)
    {
        dependents.remove(dependent);
    }

    /**
     * Returns a copy, so a dependent may remove itself while the caller walks it.
     */
    public List<IDependeeChangedListener> getDependents()
    {
        return new ArrayList<IDependeeChangedListener>(dependents);
    }

    protected void notifyDependents(ChangeType type)
    {
        for (IDependeeChangedListener dependent : getDependents())
        {
            // Passes this object as the changed dependee and null as the third argument, in the
            // order the dependents were added.
            dependent.onDependeeChanged(this, type, null);
        }
    }
}
