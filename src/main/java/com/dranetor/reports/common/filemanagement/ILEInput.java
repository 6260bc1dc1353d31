package com.dranetor.reports.common.filemanagement;

import java.io.IOException;

/**
 * Little-endian reads; a boolean is a 2-byte int16 that is true when nonzero.
 */
public interface ILEInput
{
    void close() throws IOException;

    void readFully(byte[] buffer) throws IOException;

    void readFully(byte[] buffer, int begin, int maxReads) throws IOException;

    boolean readBoolean() throws IOException;

    byte readByte() throws IOException;

    int readInt32() throws IOException;

    short readInt16() throws IOException;

    int readUInt16() throws IOException;

    int skipBytes(int n) throws IOException;

    CrystalStringEncoder getEncoder();
}
