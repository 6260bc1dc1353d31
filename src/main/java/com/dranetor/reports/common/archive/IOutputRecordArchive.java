package com.dranetor.reports.common.archive;

import java.awt.Color;
import java.util.Map;

/**
 * Common interface for writing to an archive.
 */
public interface IOutputRecordArchive {
    /**
     * Get the default schema for all records in this archive.
     */
    int getDefaultSchema();

    /**
     * Close the archive. Shutting down any streams, etc. that it was open on.
     */
    void close() throws ArchiveException;

    /**
     * Begin writing a new record.
     */
    void startRecord(RecordType newRecordType, int schema, int writePreviousRecordSize) throws ArchiveException;

    /**
     * Finish writing of the current record.
     */
    void endRecord() throws ArchiveException;

    /**
     * Begin writing a new collection. Works similar to records.
     */
    void startCollection(RecordType newRecordType, int schema, int writePreviousCollectionSize)
            throws ArchiveException;

    /**
     * Finish writing of the current collection. Works similar to records.
     */
    void endCollection() throws ArchiveException;

    // The individual store functions for individual components.
    void storeString(String component, String value) throws ArchiveException;

    /**
     * Values are passed as int. The method name fixes the stored width and signedness, so the
     * reader must use the load call with the same name.
     */
    void storeInt8s(String component, int value) throws ArchiveException; // Signed 8-bit.

    void storeInt8u(String component, int value) throws ArchiveException; // Unsigned 8-bit.

    void storeInt16s(String component, int value) throws ArchiveException; // Signed 16-bit.

    void storeInt16u(String component, int value) throws ArchiveException; // Unsigned 16-bit.

    void storeInt32(String component, int value) throws ArchiveException; // Signed 32-bit.

    void storeInt64(String component, long value) throws ArchiveException;

    void storeDouble(String component, double value) throws ArchiveException;

    void storeBoolean(String component, boolean value) throws ArchiveException;

    void storeBinary(String component, byte value[]) throws ArchiveException;

    void storeEnum(String component, int value, Map mapping) throws ArchiveException;

    /**
     * Object references are stored as ids taken from idGetter, so they can be re-created on load.
     */
    void storeValue(String component, Object value, IGetIdForObject idGetter) throws ArchiveException;

    void storeColour(String component, Color value) throws ArchiveException;

    /**
     * The compressed forms use a different format from storeInt16s and storeInt32; read them back
     * with the matching compressed load.
     */
    void storeInt16Compressed(String component, int value) throws ArchiveException; // Signed 16-bit, compressed format

    void storeInt32Compressed(String component, int value) throws ArchiveException; // Signed 32-bit, compressed format
}
