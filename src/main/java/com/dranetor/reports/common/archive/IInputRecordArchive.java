package com.dranetor.reports.common.archive;

import com.jalrolor.reports.common.value.CrystalValue;

import java.awt.Color;
import java.util.Map;

/**
 * Common interface for reading from an archive.
 */
public interface IInputRecordArchive {
    /**
     * Get the default schema for all records in this archive.
     */
    int getDefaultSchema();

    /**
     * Close the archive. Shutting down any streams, etc. that it was open on.
     */
    void close() throws ArchiveException;

    /**
     * Load a new record. Advance the stream pointer to the first field within the record, and return a RecordInfo
     * structure which describes that record.
     */
    RecordInfo loadRecordInfo(RecordType expectedRecordType) throws ArchiveException;

    /**
     * Load a new record. Advance the stream pointer to the first field within the record, and return a RecordType which
     * describes that record which must be one of the specified types.
     */
    RecordType loadAnyRecord(RecordInfo expectedRecordTypes) throws ArchiveException;

    /**
     * This routine advances past all remaining fields within the current record. The caller must call this each time
     * it reads a record, because the actual size of each record may vary.
     */
    void skipRestOfRecord() throws ArchiveException;

    /**
     * Load a collection. Works just like a record.
     */
    int loadCollection(RecordType expectedRecordType) throws ArchiveException;

    /**
     * Skip to end of a collection. Works just like a record.
     */
    void skipRestOfCollection() throws ArchiveException;

    // The load functions for individual record fields.
    String loadString(String component) throws ArchiveException;

    /**
     * Returns an int so every range fits: -128..127 for 8s and 0..255 for 8u.
     */
    int loadInt8s(String component) throws ArchiveException; // Signed 8-bit.

    int loadInt8u(String component) throws ArchiveException; // Unsigned 8-bit.

    int loadInt16s(String component) throws ArchiveException; // Signed 16-bit.

    /**
     * The unsigned range 0..65535 fits in an int without losing the sign.
     */
    int loadInt16u(String component) throws ArchiveException; // Unsigned 16-bit.

    int loadInt32(String component) throws ArchiveException; // Signed 32-bit.

    /**
     * A 64-bit field needs a long.
     */
    long loadInt64(String component) throws ArchiveException;

    double loadDouble(String component) throws ArchiveException;

    boolean loadBoolean(String component) throws ArchiveException;

    byte[] loadBinary(String component) throws ArchiveException;

    int loadEnum(String component, Map mapping) throws ArchiveException;

    /**
     * Object references come back as ids, which are resolved through idGetter.
     */
    CrystalValue loadValue(String component, IGetObjectForId idGetter) throws ArchiveException;

    Color loadColour(String component) throws ArchiveException;

    /**
     * Compressed fields must be read with the matching compressed call, not the plain one.
     */
    int loadInt16Compressed(String component) throws ArchiveException; // Signed 16 bit, compressed

    int loadInt32Compressed(String component) throws ArchiveException; // Signed 32-bit, compressed
}
