/*
 * Adapts a RandomAccessStorage to InputStream and OutputStream. The input reads forward from a
 * given offset, and the output appends from the storage's end. Each stream keeps its own position,
 * so several streams over one storage don't move each other.
 */
package com.dranetor.reports.common.filemanagement;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Streams over a RandomAccessStorage. Each stream keeps its own position; closeStorage says
 * whether closing the stream closes the storage too.
 */
public final class RandomAccessStorages
{
    private RandomAccessStorages()
    {
    }

    public static InputStream asInputStream(RandomAccessStorage ras, long pos)
    {
        // Leaves the storage open when the stream is closed.
        return asInputStream(ras, pos, false);
    }

    public static InputStream asInputStream(final RandomAccessStorage ras, final long pos, final boolean closeStorage)
    {
        return new InputStream()
        {
            private long position = pos;

            public int read() throws IOException
            {
                byte[] b = new byte[1];
                // A result of 0 or -1 counts as the end, since a 1-byte request that returns
                // nothing has nothing to return.
                return read(b, 0, 1) <= 0 ? -1 : b[0] & 0xFF;
            }

            public int read(byte[] b, int off, int len) throws IOException
            {
                // The InputStream contract asks for 0 on a zero-length read, so the storage is not
                // asked.
                if (len == 0)
                {
                    return 0;
                }
                int n = ras.read(position, b, off, len);
                // A -1 at the end leaves the position where it was.
                if (n > 0)
                {
                    position += n;
                }
                return n;
            }

            public void close() throws IOException
            {
                if (closeStorage)
                {
                    ras.close();
                }
            }
        };
    }

    /**
     * Appends to the storage. The end is looked up at the first write, so making the stream
     * cannot fail.
     */
    public static OutputStream asOutputStream(final RandomAccessStorage ras, final boolean closeStorage)
    {
        return new OutputStream()
        {
            // -1 means the end has not been looked up yet; after the first write it holds the next
            // offset.
            private long position = -1;

            public void write(int b) throws IOException
            {
                write(new byte[] {(byte)b}, 0, 1);
            }

            public void write(byte[] b, int off, int len) throws IOException
            {
                if (position < 0)
                {
                    // Example: a storage of 100 bytes gets its first write at 100. Later writes
                    // follow on from this stream's own position, not from a new length.
                    position = ras.length();
                }
                ras.write(position, b, off, len);
                position += len;
            }

            public void close() throws IOException
            {
                if (closeStorage)
                {
                    ras.close();
                }
            }
        };
    }
}
