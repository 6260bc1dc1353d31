/*
 * Adapts a DataInputStream to ILEInput, decoding 16- and 32-bit integers through LERawData from a
 * reused 4-byte scratch array, so one instance is not for concurrent use. Booleans occupy two
 * bytes and read as true when nonzero. The string encoder is created on the first getEncoder call
 * and reused afterwards.
 */
package com.dranetor.reports.common.filemanagement;

import java.io.DataInputStream;
import java.io.IOException;

public class LEDataInputStream implements ILEInput {
    private DataInputStream input;
    private CrystalStringEncoder encoder = null;

    private byte[] tmpArray = new byte[4];

    public LEDataInputStream(DataInputStream in) {
        this.input = in;
    }

    public void close() throws IOException {
        input.close();
    }

    /**
     * Unlike readFully, may return fewer bytes than asked, or -1 at end of stream.
     */
    public int read(byte[] b) throws IOException {
        return input.read(b);
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return input.read(b, off, len);
    }

    public void readFully(byte[] buffer) throws IOException {
        input.readFully(buffer, 0, buffer.length);
    }

    public void readFully(byte[] buffer, int begin, int length) throws IOException {
        input.readFully(buffer, begin, length);
    }

    public int available() throws IOException {
        return input.available();
    }

    public boolean readBoolean() throws IOException {
        return (readInt16() != 0);
    }

    /**
     * At end of stream read returns -1, which the cast turns into the byte value -1, the same as a
     * stored 0xFF.
     */
    public byte readByte() throws IOException {
        return (byte) input.read();
    }

    public int readInt32() throws IOException {
        // readFully throws EOFException if fewer than four bytes remain.
        input.readFully(tmpArray, 0, 4);
        return LERawData.Int32sFromData(tmpArray, 0);
    }

    public short readInt16() throws IOException {
        input.readFully(tmpArray, 0, 2);
        return (short) LERawData.Int16sFromData(tmpArray, 0);
    }

    public int readUInt16() throws IOException {
        input.readFully(tmpArray, 0, 2);
        return LERawData.Int16uFromData(tmpArray, 0);
    }

    public int skipBytes(int n) throws IOException {
        return input.skipBytes(n);
    }

    public CrystalStringEncoder getEncoder() {
        if (encoder == null)
            encoder = new CrystalStringEncoder();
        return encoder;
    }
}
