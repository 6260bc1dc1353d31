/*
 * Declares how a report's field definitions are looked up, by ID or by formula name, and how a
 * reference to one is written to an archive and read back.
 */
package com.jalrolor.reports.reportdefinition;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.ITslvInputRecordArchive;
import com.dranetor.reports.common.archive.ITslvOutputRecordArchive;

/**
 * Finds a report's field definitions.
 */
public interface IFieldManager
{
    FieldDefinition getFieldDefinition(FieldID id);

    FieldDefinition findFormulaByName(String name);

    /**
     * Writes which field is meant (null included), for loadFieldReference to find it again.
     */
    void saveFieldReference(FieldDefinition field, ITslvOutputRecordArchive archive) throws ArchiveException;

    /**
     * Reads back what saveFieldReference wrote, which may be null.
     */
    FieldDefinition loadFieldReference(ITslvInputRecordArchive archive) throws ArchiveException;
}
