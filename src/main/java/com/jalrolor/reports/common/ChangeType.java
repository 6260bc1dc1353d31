/*
 * A fixed set of change notices, each a distinct instance except for one alias.
 */
package com.jalrolor.reports.common;

/**
 * The kind of change an object tells its dependents or listeners about. Compared by identity.
 */
public final class ChangeType
{
    private ChangeType()
    {
    }

    public static final ChangeType DELETED = new ChangeType();
    // The same notice under the name the field commands use.
    public static final ChangeType fieldDeleted = DELETED;
    public static final ChangeType CHANGED = new ChangeType();
    /**
     * A notice of its own, not an alias: a listener that tests for CHANGED does not match
     * objectChanged.
     */
    public static final ChangeType objectChanged = new ChangeType();
    public static final ChangeType GROUPS_CHANGED = new ChangeType();
    public static final ChangeType PARAMETER_FIELD_ADDED = new ChangeType();
    public static final ChangeType PARAMETER_FIELD_REMOVED = new ChangeType();
}
