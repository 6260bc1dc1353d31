/*
 * Adapts a BufferedRandomAccessFile to ILEInput, reading and writing 16- and 32-bit integers
 * through LERawData conversions and passing seek, length and raw byte operations straight to the
 * wrapped file. Every integer read and write reuses one 4-byte scratch array, so an instance must
 * not be shared between threads without outside locking. Booleans take two bytes: writeBoolean
 * stores 1 or 0 as a 16-bit value, and readBoolean treats any nonzero 16-bit value as true.
 */
package com.dranetor.reports.common.filemanagement;

import java.io.IOException;

public class LEBufferedRandomAccessFile implements ILEInput {
    private BufferedRandomAccessFile file;

    /**
     * Scratch space for integer conversions; each call overwrites it, and a 16-bit call fills and
     * uses only the first two bytes.
     */
    private byte[] tmpArray = new byte[4];

    public LEBufferedRandomAccessFile(BufferedRandomAccessFile file) {
        this.file = file;
    }

    public void close() throws IOException {
        file.close();
    }

    public void readFully(byte[] buffer) throws IOException {
        file.readFully(buffer);
    }

    public void readFully(byte[] buffer, int begin, int length) throws IOException {
        file.readFully(buffer, begin, length);
    }

    /**
     * Consumes two bytes, matching the 16-bit form written by writeBoolean.
     */
    public boolean readBoolean() throws IOException {
        return (readInt16() != 0);
    }

    /**
     * The cast keeps only the low 8 bits of what read returns.
     */
    public byte readByte() throws IOException {
        return (byte) file.read();
    }

    public int readInt32() throws IOException {
        file.readFully(tmpArray, 0, 4);
        // readFully fills all four bytes or throws, so the conversion never sees a partly filled
        // array.
        return LERawData.Int32sFromData(tmpArray, 0);
    }

    public short readInt16() throws IOException {
        file.readFully(tmpArray, 0, 2);
        return (short) LERawData.Int16sFromData(tmpArray, 0);
    }

    /**
     * Returns an int rather than a short, so the decoded value is not narrowed back to 16 bits
     * here.
     */
    public int readUInt16() throws IOException {
        file.readFully(tmpArray, 0, 2);
        return LERawData.Int16uFromData(tmpArray, 0);
    }

    public int skipBytes(int n) throws IOException {
        return file.skipBytes(n);
    }
    
    public void seek(long pos) throws IOException
    {
        file.seek(pos);
    }

    /**
     * Leaves the pointer at the end so the next write appends; for a 1024-byte file the method
     * returns 1024.
     */
    public long seekToEnd() throws IOException {
        long pos = file.length();
        file.seek(pos);
        return pos;
    }

    /**
     * Always returns 0, the new position.
     */
    public long seekToStart() throws IOException {
        file.seek(0);
        return 0;
    }
    
    public BufferedRandomAccessFile getFile()
    {
        return file;
    }

    public long getFilePointer() {
        return file.getFilePointer();
    }

    /**
     * Only the two bytes produced by the conversion are written.
     */
    public void writeInt16(int intToWrite) throws IOException {
        LERawData.Int16sToData(intToWrite, tmpArray, 0);
        file.write(tmpArray, 0, 2);
    }

    public void writeUInt16(int intToWrite) throws IOException {
        LERawData.Int16uToData(intToWrite, tmpArray, 0);
        file.write(tmpArray, 0, 2);
    }

    /**
     * Writes two bytes rather than one, so readBoolean reads it back in step.
     */
    public void writeBoolean(boolean booleanToWrite) throws IOException {
        if (booleanToWrite) {
            writeInt16(1);
        } else {
            writeInt16(0);
        }
    }

    public CrystalStringEncoder getEncoder() {
        return file.getCrystalStringEncoder();
    }

    public void writeBytes(byte[] bytesToWrite, int begin, int count) throws IOException {
        file.write(bytesToWrite, begin, count);
    }

    public void writeBytes(byte[] bytesToWrite) throws IOException {
        file.write(bytesToWrite);
    }

    /**
     * Writes the same four bytes as writeInt32; the two methods differ only in the LERawData
     * conversion used.
     */
    public void writeUInt32(int intToWrite) throws IOException {
        LERawData.Int32uToData(intToWrite, tmpArray, 0);
        file.write(tmpArray, 0, 4);
    }

    public void writeInt32(int intToWrite) throws IOException {
        LERawData.Int32sToData(intToWrite, tmpArray, 0);
        file.write(tmpArray, 0, 4);
    }

    public long length() throws IOException {
        return file.length();
    }
}
