/*
 * A sort key that pairs one field definition with a direction and tracks that field through
 * dependency callbacks. Each field change goes through FieldDefinition.changeDependency, which
 * receives the old field, the new field and this object. When the held field reports that it was
 * deleted, the sort field drops it and passes the deletion on to its own dependents. save and load
 * use a record that stores the field as a reference resolved by the report's field manager.
 * saveLegacy and loadLegacy use a plain stream of a presence flag, the field ID when present, and
 * the direction.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.CDObjectWithDependencies;
import com.jalrolor.reports.common.ChangeType;
import com.jalrolor.reports.common.IDependeeChangedListener;
import com.jalrolor.reports.common.NotImplementedException;
import com.jalrolor.reports.common.SaveLoadException;
import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.IInputArchive;
import com.dranetor.reports.common.archive.IOutputArchive;
import com.dranetor.reports.common.archive.ITslvInputRecordArchive;
import com.dranetor.reports.common.archive.ITslvOutputRecordArchive;

import java.util.Set;

public class SortField extends CDObjectWithDependencies implements IDependeeChangedListener
{

    /**
     * Null means no field is set. clearField, deletion of the held field and a legacy load without
     * a field all leave it null.
     */
    FieldDefinition field = null;

    SortDirection direction = SortDirection.DEFAULT;

    private SortField()
    {
    }

    public SortField(FieldDefinition field, SortDirection direction)
    {
        this.setField(field);
        this.direction = direction;
    }

    /**
     * The copy takes the same field and direction through the public constructor, so its field
     * also passes through changeDependency.
     */
    public SortField(SortField other)
    {
        this(other.field, other.direction);
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder("SortField:");
        builder.append("<field=" + this.field + ">");
        builder.append("<direction=" + this.direction + ">");
        return builder.toString();
    }

    /**
     * Two sort fields are equal only if they have exactly the same class, the same direction and
     * the same field object; an equal but separate field does not match. hashCode adds 31 times
     * the field's hash to the direction's hash, and a null field adds nothing.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null || this.getClass() != obj.getClass())
        {
            return false;
        }
        SortField other = (SortField)obj;
        return this.direction == other.direction && this.field == other.field;
    }

    @Override
    public int hashCode()
    {
        int i = this.direction.hashCode();
        if (this.field != null)
        {
            i += 31 * this.field.hashCode();
        }
        return i;
    }

    public void clearField()
    {
        this.setField(null);
    }

    /**
     * Reacts only to a DELETED change coming from the field currently held; other change types and
     * sources are ignored.
     */
    public void onDependeeChanged(Object source, ChangeType type, Object data)
    {
        if (type == ChangeType.DELETED && source == this.field)
        {
            this.setField(null);
            this.notifyDependents(ChangeType.DELETED);
        }
    }

    public FieldDefinition getField()
    {
        return this.field;
    }

    void setField(FieldDefinition field)
    {
        this.field = FieldDefinition.changeDependency(this.field, field, this);
    }

    public SortDirection getDirection()
    {
        return this.direction;
    }

    void setDirection(SortDirection direction)
    {
        this.direction = direction;
    }

    public void collectDependencies(Set fields, DependencyFieldSetOptions options)
    {
        FieldDefinition.collectFieldDependencies(this.field, fields, options);
    }

    /**
     * The field is written as a reference through the report's field manager, and the direction as
     * its int value.
     */
    public void save(ITslvOutputRecordArchive archive, IReportDefinition report) throws SaveLoadException, ArchiveException
    {
        archive.startRecord(41, SavedDataSchema.CURRENT.getVersion(), 1);
        report.getFieldManager().saveFieldReference(this.field, archive);
        archive.writeInt(this.direction.getValue());
        archive.endRecord();
    }

    public static SortField load(ITslvInputRecordArchive archive, IReportDefinition report) throws SaveLoadException, ArchiveException
    {
        archive.loadRecord(41, SavedDataSchema.CURRENT.getVersion(), 2);
        FieldDefinition field = report.getFieldManager().loadFieldReference(archive);
        SortDirection direction = SortDirection.fromValue(archive.readInt());
        archive.skipToRecordEnd();
        return new SortField(field, direction);
    }

    public void saveLegacy(IOutputArchive archive, DefinitionStore store) throws SaveLoadException, ArchiveException
    {
        boolean hasField = this.field != null;
        archive.writeBoolean(hasField);
        // A NotImplementedException from saving the field ID is wrapped in a SaveLoadException, so
        // callers deal with one exception type.
        try
        {
            if (hasField)
            {
                FieldID.save(this.field.getFieldID(), archive);
            }
        }
        catch (NotImplementedException e)
        {
            throw new SaveLoadException(e);
        }
        archive.writeInt(this.direction.getValue());
    }

    public static SortField loadLegacy(IInputArchive archive, DefinitionStore store) throws SaveLoadException, ArchiveException
    {
        // Assumes the store's field manager is a FieldDefinitionCatalog. The read order mirrors
        // saveLegacy: the flag, the field ID only when the flag is true, then the direction.
        FieldDefinitionCatalog catalog = (FieldDefinitionCatalog)store.getFieldManager();
        boolean hasField = archive.readBoolean();
        FieldDefinition field = null;
        if (hasField)
        {
            field = catalog.findField(FieldID.load(archive));
        }
        SortDirection direction = SortDirection.fromValue(archive.readInt());
        return new SortField(field, direction);
    }
}
