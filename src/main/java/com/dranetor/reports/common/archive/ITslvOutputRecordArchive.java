package com.dranetor.reports.common.archive;

import com.dranetor.reports.common.filemanagement.RandomAccessStorage;

import java.io.IOException;

/**
 * An interface for writing to TSLV format archives.
 */
public interface ITslvOutputRecordArchive extends IOutputArchive {
    /**
     * Get the default schema for all records in this archive.
     */
    int getDefaultSchema();

    /**
     * Save this archive to a stream.
     * @param stream The storage to write the archive to.
     */
    void saveToStream(RandomAccessStorage stream) throws IOException;

    /**
     * Begin writing a new record.
     * @param tag The tag id of this record.
     * @param schema A schema version number to be written into this record.
     * @param writePreviousRecordSize Whether to write the size of the previous record or not into this one.
     */
    void startRecord(int tag, int schema, int writePreviousRecordSize) throws ArchiveException;

    /**
     * Finish writing of the current record.
     */
    void endRecord() throws ArchiveException;
}
