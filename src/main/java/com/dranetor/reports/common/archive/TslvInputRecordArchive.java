/*
 * Reads records from a stream while counting the bytes left in the open record. readRecord skips
 * the unread tail of the previous record, reads the next header and sets that count. Every field
 * read then draws from the count, so no read runs past its record. The tag-checking loaders all go
 * through readRecord. Calls must come in sequence, since state lives in fields and one scratch
 * buffer.
 */
package com.dranetor.reports.common.archive;

import com.jalrolor.reports.common.CommonResources;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the TSLV records written by TslvOutputRecordArchive. Each record has a header (tag, schema
 * and the length of its fields), so fields a reader does not know are skipped.
 */
public class TslvInputRecordArchive implements ITslvInputRecordArchive
{
    private final DataInputStream input;
    private final int version;
    // unread bytes of the open record; -1 outside a record, where reads are not bounded
    private int bytesLeft = -1;
    /**
     * Reused by read for 2- and 4-byte fields, so its contents are valid only until the next read.
     */
    private final byte[] scratch = new byte[4];

    public TslvInputRecordArchive(InputStream in, int version)
    {
        this.input = new DataInputStream(in);
        this.version = version;
    }

    public int getDefaultSchema()
    {
        return version;
    }

    public RecordInfo loadRecord(int tag) throws ArchiveException
    {
        RecordInfo info = readRecord();
        if (info.type != tag)
        {
            throw badSchema(info.type, tag);
        }
        return info;
    }

    public RecordInfo loadNextRecord(int tag, int schema, int dummy) throws ArchiveException
    {
        // The schema and dummy arguments are ignored; only the tag is checked.
        return loadRecord(tag);
    }

    public RecordInfo loadRecord(int tag, int schema, int dummy) throws ArchiveException
    {
        return loadRecord(tag);
    }

    /**
     * Reads the next header. Whatever is left of the previous record is skipped first.
     */
    public RecordInfo readRecord() throws ArchiveException
    {
        // Skipping first also resets the count to -1, so the header bytes below are not charged to
        // the old record.
        skipRestOfRecord();
        RecordInfo info = new RecordInfo();
        int tag = read(2);
        // bit 0x8000 marks the short form, which has a 2-byte length
        info.type = tag & 0x7FFF;
        info.schema = read(2);
        // A tag read as 0x8005 is record 5 with a 2-byte length; 0x0005 is record 5 with a 4-byte
        // length.
        int length = read((tag & 0x8000) != 0 ? 2 : 4);
        // Only a 4-byte length can be negative, since 2-byte fields are read unsigned.
        if (length < 0)
        {
            throw failed("bad length " + length + " in record " + info.type);
        }
        bytesLeft = length;
        return info;
    }

    public RecordType loadAnyRecord(RecordInfo expectedRecordTypes) throws ArchiveException
    {
        int expected = expectedRecordTypes.type;
        RecordInfo info = readRecord();
        // An expected type of 0 accepts any record, and the RecordInfo passed in is then filled
        // with what was found.
        if (expected != 0 && expected != info.type)
        {
            throw badSchema(info.type, expected);
        }
        expectedRecordTypes.type = info.type;
        expectedRecordTypes.schema = info.schema;
        return new RecordType(info.type);
    }

    public RecordType loadAnyRecord(RecordInfo expectedRecordTypes, int flags) throws ArchiveException
    {
        return loadAnyRecord(expectedRecordTypes);
    }

    public void skipRestOfRecord() throws ArchiveException
    {
        try
        {
            if (bytesLeft > 0)
            {
                // The leftover bytes are read and dropped; calling again when nothing is left only
                // resets the count.
                input.readFully(new byte[bytesLeft]);
            }
        }
        catch (IOException e)
        {
            throw new ArchiveException("", "", e);
        }
        bytesLeft = -1;
    }

    public void skipToRecordEnd() throws ArchiveException
    {
        skipRestOfRecord();
    }

    public int getNBytesLeftInRecord()
    {
        return bytesLeft;
    }

    public boolean loadBoolean() throws ArchiveException
    {
        return read(2) != 0;
    }

    public int loadInt() throws ArchiveException
    {
        return read(4);
    }

    public String loadString() throws ArchiveException
    {
        // A string is a 4-byte count of UTF-16 code units, negative for null, followed by two
        // bytes per unit, so "ab" takes 4 + 4 bytes.
        int count = read(4);
        if (count < 0)
        {
            return null;
        }
        return new String(take(count * 2), StandardCharsets.UTF_16LE);
    }

    public void close() throws ArchiveException
    {
        try
        {
            input.close();
        }
        catch (IOException e)
        {
            throw new ArchiveException("", "", e);
        }
    }

    // A little-endian field of 2 (unsigned) or 4 bytes.
    private int read(int size) throws ArchiveException
    {
        byte[] b = fill(scratch, size);
        int value = (b[0] & 0xFF) | (b[1] & 0xFF) << 8;
        // The 2-byte form masks both bytes and stays unsigned, so FF FF gives 65535. The 4-byte
        // form leaves the top byte signed, so FF FF FF FF gives -1.
        return size == 2 ? value : value | (b[2] & 0xFF) << 16 | b[3] << 24;
    }

    private byte[] take(int size) throws ArchiveException
    {
        return fill(new byte[size], size);
    }

    private byte[] fill(byte[] b, int size) throws ArchiveException
    {
        // Outside a record reads are unbounded. Inside one, a read larger than what is left fails
        // before any bytes are consumed.
        if (bytesLeft >= 0)
        {
            if (size > bytesLeft)
            {
                throw failed("read past the end of the record");
            }
            bytesLeft -= size;
        }
        try
        {
            // readFully throws EOFException when the stream ends early, and that is wrapped as an
            // ArchiveException.
            input.readFully(b, 0, size);
        }
        catch (IOException e)
        {
            throw new ArchiveException("", "", e);
        }
        return b;
    }

    private static ArchiveException failed(String message)
    {
        return new ArchiveException("", "", new EOFException(message));
    }

    private static BadSchemaException badSchema(int found, int expected)
    {
        return new BadSchemaException("", "", CommonResources.getFactory(), "BadSchema",
                "tag " + found + " where " + expected + " was expected");
    }
}
