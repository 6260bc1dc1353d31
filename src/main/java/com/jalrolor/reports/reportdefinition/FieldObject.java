/*
 * A report object bound to one field. It registers as the field's dependent on construction and on
 * load, removes itself from its section when told its field was deleted, and saves the field as
 * its ID string.
 */
package com.jalrolor.reports.reportdefinition;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.IInputArchive;
import com.dranetor.reports.common.archive.IOutputArchive;
import com.jalrolor.reports.common.ChangeType;
import com.jalrolor.reports.common.IDependeeChangedListener;

/**
 * An object showing the value of one field. It depends on the field and leaves its section when
 * the field is deleted.
 */
public class FieldObject extends ReportObject implements IDependeeChangedListener
{
    private FieldDefinition fieldDefinition;

    public FieldObject(FieldDefinition fieldDefinition)
    {
        this.fieldDefinition = FieldDefinition.changeDependency(null, fieldDefinition, this);
    }

    public FieldDefinition getFieldDefinition()
    {
        return fieldDefinition;
    }

    @Override
    public boolean isFieldObject()
    {
        return true;
    }

    public void onDependeeChanged(Object source, ChangeType type, Object data)
    {
        // The field reference is kept after removal, so the object can later be put back with the
        // same field.
        if (type == ChangeType.DELETED && source == fieldDefinition && getContainer() != null)
        {
            ((Section) getContainer()).removeReportObject(this);
        }
    }

    @Override
    int getRecordTag()
    {
        return FIELD_OBJECT;
    }

    @Override
    void saveContent(IOutputArchive archive) throws ArchiveException
    {
        super.saveContent(archive);
        archive.storeString(fieldDefinition == null ? null : fieldDefinition.getFieldID().toString());
    }

    /**
     * The field is looked up by its ID in the report the container belongs to.
     */
    @Override
    void load(IInputArchive archive, IReportObjectContainer container) throws ArchiveException
    {
        super.load(archive, container);
        String id = archive.loadString();
        // The container must be a section whose owning report's catalog already holds the field;
        // an unknown or null ID leaves the object with no field.
        FieldDefinition field = id == null ? null
                : ((Section) container).getOwnerDefinition().getCatalog().findField(new FieldID(id));
        // The dependency moves off any field set before, such as the one given to the constructor.
        fieldDefinition = FieldDefinition.changeDependency(fieldDefinition, field, this);
    }
}
