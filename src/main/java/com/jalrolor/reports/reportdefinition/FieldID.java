/*
 * Wraps a field's long name as its identity. Equality ignores case, and save and load write and
 * read just that name as one string, so an ID read back equals the one saved.
 */
package com.jalrolor.reports.reportdefinition;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.IInputArchive;
import com.dranetor.reports.common.archive.IOutputArchive;
import com.jalrolor.reports.common.NotImplementedException;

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

    /**
     * Unlike resolve, the lookup goes through any IFieldManager, not only a catalog.
     */
    public FieldDefinition getDefinition(IFieldManager fieldManager)
    {
        return fieldManager.getFieldDefinition(this);
    }

    /**
     * Every kind of ID here has a saved form; NotImplementedException is left for kinds that have none.
     */
    public static void save(FieldID id, IOutputArchive archive) throws NotImplementedException, ArchiveException
    {
        archive.storeString(id.longName);
    }

    public static FieldID load(IInputArchive archive) throws ArchiveException
    {
        return new FieldID(archive.loadString());
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof FieldID && ((FieldID) other).longName.equalsIgnoreCase(longName);
    }

    @Override
    public int hashCode()
    {
        // Lowercasing here keeps hash codes in step with the case-blind equals, so @Total and
        // @TOTAL land in the same hash bucket.
        return longName.toLowerCase().hashCode();
    }

    @Override
    public String toString()
    {
        return longName;
    }
}
