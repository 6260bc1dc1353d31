/*
 * Builds each record's fields in a memory buffer between startRecord and endRecord, then writes
 * the header and the fields to the SeekableDataOutput in one step. Calls must run startRecord,
 * then store calls, then endRecord, with no nesting. finish and close only check that no record is
 * left open. The end offset of the first completed record is kept in length. saveToStream copies
 * every byte written so far to the end of a storage.
 */
package com.dranetor.reports.common.archive;

import com.dranetor.reports.common.filemanagement.RandomAccessStorage;
import com.dranetor.reports.common.filemanagement.SeekableDataOutput;
import com.dranetor.reports.common.filemanagement.StreamBuilder;
import com.jalrolor.reports.common.asserts.CrystalAssert;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes TSLV records: tag, schema, length and value, all little-endian. A header is a 2-byte tag,
 * a 2-byte schema and the length of the fields, 2 bytes in the short form (bit 0x8000 of the
 * tag) or 4 bytes in the long form. Fields: int 4 bytes, boolean 2 bytes, string a 4-byte count of
 * UTF-16 units (-1 for null) and the units. A record is gathered in memory and written whole by
 * endRecord, so the output always ends at its last complete record.
 */
public class TslvOutputRecordArchive implements ITslvOutputRecordArchive
{
    /**
     * The target of endRecord and of any store call made outside a record; saveToStream reads it
     * back from its start.
     */
    protected SeekableDataOutput output;
    protected StreamBuilder.StreamOptions options;
    // end offset of the first record; a report file keeps these bytes plain
    protected long length = 0;

    private final int version;
    /**
     * When false, every header takes the 8-byte long form, whatever the field size.
     */
    private boolean allowShortLengthFields = true;
    /**
     * Tag and schema wait here until endRecord, because the header holds the field length and must
     * follow the fields.
     */
    private int tag;
    private int schema;
    // the fields of the open record, or null outside a record
    private ByteArrayOutputStream record;

    /**
     * Writes nothing yet; a subclass may set the output afterwards.
     */
    public TslvOutputRecordArchive(SeekableDataOutput output, int version)
    {
        this.output = output;
        this.version = version;
    }

    protected void setAllowShortLengthFields(boolean allow)
    {
        this.allowShortLengthFields = allow;
    }

    /**
     * The version given to the constructor serves as the schema number.
     */
    public int getDefaultSchema()
    {
        return version;
    }

    /**
     * Appends the archive bytes at the end of the storage.
     */
    public void saveToStream(RandomAccessStorage stream) throws IOException
    {
        // Reads from the start of the output, so it copies every record written so far, not just
        // the newest one.
        byte[] bytes = output.asInputStream().readAllBytes();
        // Writing at the storage's current length appends, which keeps any bytes already in the
        // storage.
        stream.write(stream.length(), bytes, 0, bytes.length);
    }

    /**
     * The third argument is accepted and does not change the bytes written.
     */
    public void startRecord(int tag, int schema, int writePreviousRecordSize) throws ArchiveException
    {
        // The record buffer is only set between startRecord and endRecord, so a non-null buffer
        // means a record is still open.
        CrystalAssert.ASSERT(record == null, "Records do not nest");
        // The tag must fit in 15 bits, because endRecord uses bit 0x8000 to mark the short form.
        CrystalAssert.ASSERT(tag >= 0 && tag < 0x8000, "Record tag out of range");
        this.tag = tag;
        this.schema = schema;
        this.record = new ByteArrayOutputStream();
    }

    public void endRecord() throws ArchiveException
    {
        // Needs the open record from startRecord. The buffer is cleared before the header is
        // written, so put sends the header and fields to the output instead of back into the
        // buffer.
        byte[] fields = record.toByteArray();
        record = null;
        // Example: a record with one int field has 4 bytes of fields and takes the short form, so
        // the header is 6 bytes (tag | 0x8000, schema, then 4 in 2 bytes), 10 bytes in all. Fields
        // over 65535 bytes take the 8-byte form, with a 4-byte length.
        boolean isShort = allowShortLengthFields && fields.length <= 0xFFFF;
        byte[] header = new byte[isShort ? 6 : 8];
        encode(isShort ? tag | 0x8000 : tag, header, 0, 2);
        encode(schema, header, 2, 2);
        encode(fields.length, header, 4, header.length - 4);
        put(header);
        put(fields);
        // Only the first record that ends sets length, because a zero value means it is still
        // unset; later records leave it alone.
        if (length == 0)
        {
            try
            {
                length = output.getFilePointer();
            }
            catch (IOException e)
            {
                throw new ArchiveException("", "", e);
            }
        }
    }

    public void storeBoolean(boolean value) throws ArchiveException
    {
        // Writes true as 1 and false as 0 in two bytes.
        put(encode(value ? 1 : 0, new byte[2], 0, 2));
    }

    public void storeInt(int value) throws ArchiveException
    {
        put(encode(value, new byte[4], 0, 4));
    }

    public void storeString(String value) throws ArchiveException
    {
        // The count is in UTF-16 units, which is half the byte count: "ab" gives a count of 2 and
        // then 4 bytes. A null gives -1 and no bytes follow.
        storeInt(value == null ? -1 : value.length());
        if (value != null)
        {
            put(value.getBytes(StandardCharsets.UTF_16LE));
        }
    }

    /**
     * Ends the archive without writing anything: endRecord has already written every record.
     */
    public void finish()
    {
        CrystalAssert.ASSERT(record == null, "A record was left open");
        record = null;
    }

    public void close() throws ArchiveException
    {
        finish();
    }

    // Fields go to the open record; outside a record they go straight to the output.
    private void put(byte[] bytes) throws ArchiveException
    {
        // Inside a record, bytes only go to memory, so no IOException can occur there.
        if (record != null)
        {
            record.write(bytes, 0, bytes.length);
            return;
        }
        try
        {
            output.write(bytes);
        }
        catch (IOException e)
        {
            throw new ArchiveException("", "", e);
        }
    }

    /**
     * Stores the low size bytes of value, lowest first, and drops any higher bytes. Example:
     * 0x1234 with size 2 gives 0x34, 0x12.
     */
    private static byte[] encode(int value, byte[] b, int offset, int size)
    {
        for (int i = 0; i < size; i++)
        {
            b[offset + i] = (byte) (value >> (8 * i));
        }
        return b;
    }
}
