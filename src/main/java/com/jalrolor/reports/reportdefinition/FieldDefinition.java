/*
 * Base for report fields: subclasses supply the long name, from which the ID, the braced formula
 * text and the display name are all derived. Dependents registered through the inherited
 * dependency list are told of changes by notifyChange. changeDependency moves a dependent from one
 * field to another.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.CDObjectWithDependencies;
import com.jalrolor.reports.common.ChangeType;
import com.jalrolor.reports.common.IDependeeChangedListener;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * A field a report can show or compute with. Objects that use a field register as its dependents
 * and are told when it changes or is deleted.
 */
public abstract class FieldDefinition extends CDObjectWithDependencies
{
    private String name;

    FieldDefinition(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    void setName(String name)
    {
        this.name = name;
    }

    /**
     * A new ID is built on each call. IDs compare by long name without regard to case, so two
     * calls give equal but distinct objects.
     */
    public FieldID getFieldID()
    {
        return new FieldID(getLongName());
    }

    /**
     * The name formulas refer to the field by, without braces.
     */
    public abstract String getLongName();

    public String getShortName()
    {
        return getLongName();
    }

    /**
     * The field as it is written in formula text, with its short or its long name.
     */
    public String getText(boolean shortName)
    {
        // For a long name of @Total this gives {@Total}; unless a subclass overrides getShortName,
        // both choices give the same text.
        return "{" + (shortName ? getShortName() : getLongName()) + "}";
    }

    public String getDisplayName()
    {
        return getText(false);
    }

    public boolean isGroupNameField()
    {
        return false;
    }

    /**
     * The group name fields this field is or refers to.
     */
    public Collection getGroupNameFields()
    {
        return Collections.EMPTY_LIST;
    }

    public boolean hasGroupNameFields()
    {
        return !getGroupNameFields().isEmpty();
    }

    public void notifyChange(ChangeType type)
    {
        notifyDependents(type);
    }

    /**
     * Moves a dependent from one field to another and returns the new field; either may be null.
     */
    public static FieldDefinition changeDependency(FieldDefinition oldField, FieldDefinition newField,
            IDependeeChangedListener dependent)
    {
        if (oldField != null)
        {
            oldField.removeDependent(dependent);
        }
        if (newField != null)
        {
            newField.addDependent(dependent);
        }
        // Callers store the result, as in field = changeDependency(field, newField, this), so that
        // the object's field and its registration stay in step.
        return newField;
    }

    /**
     * Only the field itself is added; a null field adds nothing, and options are not consulted.
     */
    public static void collectFieldDependencies(FieldDefinition field, Set fields, DependencyFieldSetOptions options)
    {
        if (field != null)
        {
            fields.add(field);
        }
    }

    @Override
    public String toString()
    {
        return getDisplayName();
    }
}
