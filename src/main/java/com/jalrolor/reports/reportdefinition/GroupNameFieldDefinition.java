/*
 * Defines the group-name field of one group and saves it as a record holding the group number and
 * the ID of the grouped field. Its identity comes from the group number, not from its name, which
 * is "GroupName" for every group. loadExpanded rebuilds it from that record and uses the catalog
 * so that one definition serves each group number.
 */
package com.jalrolor.reports.reportdefinition;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.ITslvInputRecordArchive;
import com.dranetor.reports.common.archive.ITslvOutputRecordArchive;

import java.util.Collection;
import java.util.Collections;

/**
 * The name of a group's current value, shown in its header. It is identified by the group's
 * number, which outlives renumbering and a delete undone.
 */
public class GroupNameFieldDefinition extends FieldDefinition
{
    private static final int EXPANDED_GROUP_NAME = 155;

    private final FieldDefinition groupedField;
    private final int groupNumber;

    GroupNameFieldDefinition(FieldDefinition groupedField, int groupNumber)
    {
        // Every group-name field shares this name; getFieldID tells them apart.
        super("GroupName");
        this.groupedField = groupedField;
        this.groupNumber = groupNumber;
    }

    public FieldDefinition getGroupedField()
    {
        return groupedField;
    }

    public int getGroupNumber()
    {
        return groupNumber;
    }

    @Override
    public FieldID getFieldID()
    {
        // Built from the number, e.g. group 3 gives "GroupName#3", so two definitions of the same
        // group get the same ID text.
        return new FieldID("GroupName#" + groupNumber);
    }

    @Override
    public String getLongName()
    {
        return "GroupName (" + groupedField.getText(false) + ")";
    }

    @Override
    public boolean isGroupNameField()
    {
        return true;
    }

    @Override
    public Collection getGroupNameFields()
    {
        // A group-name field reports itself as the only group-name field it involves.
        return Collections.singleton(this);
    }

    /**
     * Writes the field with what it needs to be built again: its group number and the ID of the
     * field grouped on.
     */
    void saveExpanded(ITslvOutputRecordArchive archive) throws ArchiveException
    {
        archive.startRecord(EXPANDED_GROUP_NAME, SavedDataSchema.CURRENT.getVersion(), 1);
        archive.storeInt(groupNumber);
        // The grouped field is saved by ID, not by content, so loading needs the catalog to hold
        // that field already.
        archive.storeString(groupedField.getFieldID().toString());
        archive.endRecord();
    }

    /**
     * Reads what saveExpanded wrote; the catalog's definition of that group number is kept if it
     * has one, otherwise the new one is added to it.
     */
    static GroupNameFieldDefinition loadExpanded(ITslvInputRecordArchive archive, FieldDefinitionCatalog catalog)
            throws ArchiveException
    {
        archive.loadRecord(EXPANDED_GROUP_NAME, SavedDataSchema.CURRENT.getVersion(), 101);
        int groupNumber = archive.loadInt();
        FieldDefinition groupedField = catalog.findField(new FieldID(archive.loadString()));
        // Anything more in the record is skipped, so the archive ends up past the record whatever
        // it held.
        archive.skipToRecordEnd();
        GroupNameFieldDefinition field = new GroupNameFieldDefinition(groupedField, groupNumber);
        // The new object is built only to compute its ID; if the catalog already has that group
        // number, the stored instance is returned and the new one is dropped.
        FieldDefinition known = catalog.findField(field.getFieldID());
        if (known != null)
        {
            return (GroupNameFieldDefinition) known;
        }
        catalog.add(field);
        return field;
    }
}
