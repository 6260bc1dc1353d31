/*
 * Declares the load operations an input archive must implement and derives the read* and endRecord
 * forms from them, so an implementation supplies only the load and skip methods.
 */
package com.dranetor.reports.common.archive;

/**
 * Reads fields and records from an archive. The read* names are the same operations as their
 * load* counterparts, kept for the callers that use them.
 */
public interface IInputArchive
{
    /**
     * Each load reads the next field of the open record, so fields must be loaded in the order
     * they were stored.
     */
    boolean loadBoolean() throws ArchiveException;

    int loadInt() throws ArchiveException;

    /**
     * A string stored as null comes back as null.
     */
    String loadString() throws ArchiveException;

    /**
     * Opens the next record, whatever its tag.
     */
    RecordInfo readRecord() throws ArchiveException;

    /**
     * Opens the next record, which must have the given tag. The schema and the third argument are
     * accepted and ignored.
     */
    RecordInfo loadRecord(int tag, int schema, int dummy) throws ArchiveException;

    /**
     * Advances past all fields left unread in the current record.
     */
    void skipToRecordEnd() throws ArchiveException;

    void close() throws ArchiveException;

    default boolean readBoolean() throws ArchiveException
    {
        return loadBoolean();
    }

    default int readInt() throws ArchiveException
    {
        return loadInt();
    }

    /**
     * Unlike readRecord with no arguments, this form checks the tag through loadRecord.
     */
    default RecordInfo readRecord(int tag, int schema, int dummy) throws ArchiveException
    {
        return loadRecord(tag, schema, dummy);
    }

    /**
     * On the input side, ending a record means skipping what is left of it.
     */
    default void endRecord() throws ArchiveException
    {
        skipToRecordEnd();
    }
}
