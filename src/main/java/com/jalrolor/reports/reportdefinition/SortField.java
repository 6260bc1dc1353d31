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

/**
 * A field paired with a sort direction. It listens to its field and clears the field when that
 * field is deleted.
 */
public class SortField extends CDObjectWithDependencies implements IDependeeChangedListener
{

    FieldDefinition field = null;

    SortDirection direction = SortDirection.DEFAULT;

    /**
     * Leaves the field null and the direction at DEFAULT.
     */
    private SortField()
    {
    }

    public SortField(FieldDefinition fielddefinition, SortDirection sortdirection)
    {
        // Going through setField lets FieldDefinition.changeDependency move the dependency from
        // the old field (none here) to the new one, with this object as the dependent.
        this.setField(fielddefinition);
        this.direction = sortdirection;
    }

    public SortField(SortField sortfield)
    {
        // The copy shares the same FieldDefinition instance, so it equals the source.
        this(sortfield.field, sortfield.direction);
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder("SortField:");
        builder.append("<field=" + this.field + ">");
        builder.append("<direction=" + this.direction + ">");
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null || this.getClass() != obj.getClass())
        {
            return false;
        }
        SortField sortfield = (SortField)obj;
        // Fields are compared by identity, not by equals, so two sort fields on equal but distinct
        // definitions are not equal.
        return this.direction == sortfield.direction && this.field == sortfield.field;
    }

    @Override
    public int hashCode()
    {
        // A null field adds nothing to the hash, which matches equals, where two null fields
        // compare equal.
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

    public void onDependeeChanged(Object obj, ChangeType changetype, Object obj1)
    {
        // Only deletion of the current field matters, and other change types or objects are
        // ignored. The field is cleared before dependents are told, so they already see it as
        // null.
        if (changetype == ChangeType.DELETED && obj == this.field)
        {
            this.setField(null);
            this.notifyDependents(ChangeType.DELETED);
        }
    }

    public FieldDefinition getField()
    {
        return this.field;
    }

    void setField(FieldDefinition fielddefinition)
    {
        this.field = FieldDefinition.changeDependency(this.field, fielddefinition, this);
    }

    public SortDirection getDirection()
    {
        return this.direction;
    }

    void setDirection(SortDirection sortdirection)
    {
        this.direction = sortdirection;
    }

    public void collectDependencies(Set set, DependencyFieldSetOptions dependencyfieldsetoptions)
    {
        FieldDefinition.collectFieldDependencies(this.field, set, dependencyfieldsetoptions);
    }

    public void save(ITslvOutputRecordArchive itslvoutputrecordarchive, IReportDefinition ireportdefinition) throws SaveLoadException, ArchiveException
    {
        // The record number written here must match the one load expects.
        itslvoutputrecordarchive.startRecord(41, SavedDataSchema.CURRENT.getVersion(), 1);
        ireportdefinition.getFieldManager().saveFieldReference(this.field, itslvoutputrecordarchive);
        itslvoutputrecordarchive.writeInt(this.direction.getValue());
        itslvoutputrecordarchive.endRecord();
    }

    public static SortField load(ITslvInputRecordArchive itslvinputrecordarchive, IReportDefinition ireportdefinition) throws SaveLoadException, ArchiveException
    {
        // skipToRecordEnd lets a record hold more data than is read here without breaking the next
        // read.
        itslvinputrecordarchive.loadRecord(41, SavedDataSchema.CURRENT.getVersion(), 2);
        FieldDefinition fielddefinition = ireportdefinition.getFieldManager().loadFieldReference(itslvinputrecordarchive);
        SortDirection sortdirection = SortDirection.fromValue(itslvinputrecordarchive.readInt());
        itslvinputrecordarchive.skipToRecordEnd();
        return new SortField(fielddefinition, sortdirection);
    }

    public void saveLegacy(IOutputArchive ioutputarchive, DefinitionStore definitionstore) throws SaveLoadException, ArchiveException
    {
        // Legacy layout: a presence flag, then the field ID only when the flag is true, then the
        // direction as an int. loadLegacy reads the same sequence.
        boolean flag = this.field != null;
        ioutputarchive.writeBoolean(flag);
        try
        {
            if (flag)
            {
                FieldID.save(this.field.getFieldID(), ioutputarchive);
            }
        }
        catch (NotImplementedException notimplementedexception)
        {
            // Wrapped so that callers only have to handle save and load failures.
            throw new SaveLoadException(notimplementedexception);
        }
        ioutputarchive.writeInt(this.direction.getValue());
    }

    public static SortField loadLegacy(IInputArchive iinputarchive, DefinitionStore definitionstore) throws SaveLoadException, ArchiveException
    {
        // The cast requires the store's field manager to be a FieldDefinitionCatalog.
        FieldDefinitionCatalog fielddefinitioncatalog = (FieldDefinitionCatalog)definitionstore.getFieldManager();
        boolean flag = iinputarchive.readBoolean();
        FieldDefinition fielddefinition = null;
        if (flag)
        {
            fielddefinition = fielddefinitioncatalog.findField(FieldID.load(iinputarchive));
        }
        SortDirection sortdirection = SortDirection.fromValue(iinputarchive.readInt());
        return new SortField(fielddefinition, sortdirection);
    }
}
