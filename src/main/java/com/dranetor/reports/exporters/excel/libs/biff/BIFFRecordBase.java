/*
 * Writes one BIFF record as a four-byte header of 16-bit opcode and 16-bit length, followed by
 * that many data bytes from the given slice. Splitting long data into CONTINUE records is left to
 * the caller.
 */
package com.dranetor.reports.exporters.excel.libs.biff;

import com.dranetor.reports.common.io.IEndianWriter;

import java.io.IOException;

/**
 * Writes BIFF records: opcode and data length as 16-bit little-endian values, then the data.
 */
public abstract class BIFFRecordBase
{
    /**
     * Writes one record. The length must not pass BIFFConstants.MAX_RECORD_DATA_LENGTH (8224), the
     * BIFF8 limit; longer data goes on in CONTINUE records.
     */
    public static void writeRecord(IEndianWriter writer, BIFFRecordType type, byte[] data, int offset, int length) throws IOException
    {
        // Checked only when assertions are on. Otherwise a longer length is written as it is.
        assert length <= BIFFConstants.MAX_RECORD_DATA_LENGTH;
        writer.writeShort(type.opcode);
        // The length counts only the data, not the four header bytes.
        writer.writeShort(length);
        writer.write(data, offset, length);
    }
}
