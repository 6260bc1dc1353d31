package com.jalrolor.reports.common;

/**
 * The kind of change an object tells its dependents or listeners about. Compared by identity.
 */
public final class ChangeType
{
    private final String name;

    private ChangeType(String name)
    {
        this.name = name;
    }

    public static final ChangeType DELETED = new ChangeType("Deleted");
    // The same notice under the name the field commands use.
    public static final ChangeType fieldDeleted = DELETED;
    public static final ChangeType CHANGED = new ChangeType("Changed");
    public static final ChangeType objectChanged = new ChangeType("ObjectChanged");
    public static final ChangeType GROUPS_CHANGED = new ChangeType("GroupsChanged");
    public static final ChangeType PARAMETER_FIELD_ADDED = new ChangeType("ParameterFieldAdded");
    public static final ChangeType PARAMETER_FIELD_REMOVED = new ChangeType("ParameterFieldRemoved");

    @Override
    public String toString()
    {
        return name;
    }
}
