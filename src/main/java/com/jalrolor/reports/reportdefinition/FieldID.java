package com.jalrolor.reports.reportdefinition;

/**
 * Identifies a field definition by its long name (such as "@Total" or "?Region"), so it outlives the
 * definition instance: a deleted and restored field has the same ID.
 */
public class FieldID
{
    private final String longName;

    FieldID(String longName)
    {
        this.longName = longName;
    }

    public FieldDefinition resolve(FieldDefinitionCatalog catalog)
    {
        return catalog.findField(this);
    }

    public FieldDefinition getDefinition(IFieldManager fieldManager)
    {
        return fieldManager.getFieldDefinition(this);
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof FieldID && ((FieldID) other).longName.equalsIgnoreCase(longName);
    }

    @Override
    public int hashCode()
    {
        return longName.toLowerCase().hashCode();
    }

    @Override
    public String toString()
    {
        return longName;
    }
}
