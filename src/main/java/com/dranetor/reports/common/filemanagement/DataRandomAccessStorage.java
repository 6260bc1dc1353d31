/*
 * Sends DataOutputStream writes through a private stream that writes each chunk into the storage
 * at its own position and then advances it. seek and getFilePointer only set and read that
 * position, so a caller can go back and overwrite earlier bytes.
 */
package com.dranetor.reports.common.filemanagement;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * DataOutput (big-endian, as DataOutputStream writes) at a movable position in a storage.
 * Closing it closes the storage.
 */
public class DataRandomAccessStorage extends DataOutputStream
{
    protected final RandomAccessStorage ras;

    public DataRandomAccessStorage(RandomAccessStorage ras)
    {
        // The position starts at 0, so writes begin at the start of the storage until seek moves
        // them.
        super(new PositionStream(ras));
        this.ras = ras;
    }

    /**
     * Moves only the next write. DataOutputStream.size() still counts the bytes written, not the
     * position.
     */
    public void seek(long pos)
    {
        ((PositionStream)out).position = pos;
    }

    public long getFilePointer()
    {
        return ((PositionStream)out).position;
    }

    private static class PositionStream extends OutputStream
    {
        private final RandomAccessStorage ras;
        private long position = 0;

        PositionStream(RandomAccessStorage ras)
        {
            this.ras = ras;
        }

        public void write(int b) throws IOException
        {
            write(new byte[] {(byte)b}, 0, 1);
        }

        public void write(byte[] b, int off, int len) throws IOException
        {
            // Each write goes to the storage at once, with no buffering, so flush has nothing of
            // its own to push out.
            ras.write(position, b, off, len);
            position += len;
        }

        public void close() throws IOException
        {
            // Reached through DataOutputStream.close, so closing this output closes the storage.
            ras.close();
        }
    }
}
