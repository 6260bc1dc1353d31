package com.jalrolor.reports.common;

/**
 * Finds out whether an object takes a snapshot or not.
 */
public interface ObjectSnapShotProvider
{
    // used to query whether this objects needs snapshot or no.
    public boolean acceptsSnapshot(Object object);
}
