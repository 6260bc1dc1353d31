package com.dranetor.reports.common.archive;

/**
 * An interface for reading from TSLV format archives.
 */
public interface ITslvInputRecordArchive extends IInputArchive {
    /**
     * Get the default schema for all records in this archive.
     */
    int getDefaultSchema();

    /**
     * Load a new record. Advance the stream pointer to the first field within the record, and return a RecordInfo
     * object which has the length and schema of the record.
     */
    RecordInfo loadRecord(int tag) throws ArchiveException;

    /**
     * Load a new record. Advance the stream pointer to the first field within the record, and return a RecordType which
     * describes that record which must be one of the specified types.
     */
    RecordType loadAnyRecord(RecordInfo expectedRecordTypes) throws ArchiveException;

    /**
     * Load a new record. Advance the stream pointer to the first field within the record, and return a RecordType which
     * describes that record which must be one of the specified types.
     */
    RecordType loadAnyRecord(RecordInfo expectedRecordTypes, int flags) throws ArchiveException;

    /**
     * Load a new record. Advance the stream pointer to the first field within the record, and return a RecordInfo
     * object which has the length and schema of the record.
     */
    RecordInfo loadNextRecord(int tag, int schema, int dummy) throws ArchiveException;

    /**
     * This routine advances past all remaining fields within the current record. The caller must call this each time
     * it reads a record, because the actual size of each record may vary.
     */
    void skipRestOfRecord() throws ArchiveException;

    /**
     * @return number of bytes left to read from the record, or -1 if not storing record lengths.
     */
    int getNBytesLeftInRecord() throws ArchiveException;
}
