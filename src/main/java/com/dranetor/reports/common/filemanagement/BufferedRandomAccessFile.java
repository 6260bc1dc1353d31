/*
 * Keeps a logical position apart from the file's own pointer. Reads are served from one buffer
 * window, which fill reloads whenever the position leaves it. Reads advance the position, while
 * seek and skipBytes only move it, so the next read refills the buffer if needed. Writes move the
 * file to the position, write straight to the file and empty the window, so no stale bytes are
 * read back.
 */
package com.dranetor.reports.common.filemanagement;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A random access file that reads through a buffer. Writes go straight to the file at the current
 * position and drop the buffered bytes.
 */
public class BufferedRandomAccessFile
{
    private static final int DEFAULT_BUFFER_SIZE = 8192;

    private final RandomAccessFile file;
    private final byte[] buffer;
    private final CrystalStringEncoder encoder = new CrystalStringEncoder();
    /**
     * The buffer holds file bytes from bufferStart up to bufferStart + bufferLength. A length of 0
     * means the buffer holds nothing.
     */
    private long bufferStart = 0;
    private int bufferLength = 0;
    /**
     * The logical pointer. The RandomAccessFile's own pointer may be elsewhere after a fill or a
     * write.
     */
    private long position = 0;

    public BufferedRandomAccessFile(File file, String mode) throws IOException
    {
        this(file, mode, DEFAULT_BUFFER_SIZE);
    }

    public BufferedRandomAccessFile(File file, String mode, int readBufferSize) throws IOException
    {
        this.file = new RandomAccessFile(file, mode);
        this.buffer = new byte[readBufferSize];
    }

    /**
     * Closing twice is harmless: RandomAccessFile ignores the second close.
     */
    public void close() throws IOException
    {
        file.close();
    }

    /**
     * Makes the buffer hold the byte at the position; false at the end of the file.
     */
    private boolean fill() throws IOException
    {
        // A position inside the window needs no I/O.
        if (position >= bufferStart && position < bufferStart + bufferLength)
        {
            return true;
        }
        // Reloads from the position itself. Example: with an 8192-byte buffer and the position at
        // 10000, the window becomes 10000 up to 18192, or up to the end of the file if that comes
        // first.
        file.seek(position);
        bufferStart = position;
        // RandomAccessFile.read returns -1 at the end, which becomes an empty window.
        bufferLength = Math.max(file.read(buffer), 0);
        return bufferLength > 0;
    }

    public int read() throws IOException
    {
        if (!fill())
        {
            return -1;
        }
        // After a successful fill the offset lies inside the buffer, so the cast to int cannot
        // overflow.
        return buffer[(int)(position++ - bufferStart)] & 0xFF;
    }

    public void readFully(byte[] b) throws IOException
    {
        readFully(b, 0, b.length);
    }

    public void readFully(byte[] b, int off, int len) throws IOException
    {
        while (len > 0)
        {
            if (!fill())
            {
                throw new EOFException();
            }
            // Copies no more than what is left in the window, then loops to refill. Example: 100
            // bytes wanted with 40 left gives 40 now and 60 after the next fill.
            int n = Math.min(len, (int)(bufferStart + bufferLength - position));
            System.arraycopy(buffer, (int)(position - bufferStart), b, off, n);
            position += n;
            off += n;
            len -= n;
        }
    }

    /**
     * Like RandomAccessFile.skipBytes, this stops at the end of the file.
     */
    public int skipBytes(int n) throws IOException
    {
        if (n <= 0)
        {
            return 0;
        }
        // Clamped to the file length: skipping 50 bytes with 20 left moves 20 and returns 20.
        long newPosition = Math.min(position + n, length());
        int skipped = (int)(newPosition - position);
        position = newPosition;
        return skipped;
    }

    public void seek(long pos)
    {
        // No I/O here; a position outside the window makes the next read refill.
        position = pos;
    }

    public long getFilePointer()
    {
        return position;
    }

    public long length() throws IOException
    {
        return file.length();
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
        // The file pointer may have been left elsewhere by a fill, so it is moved to the logical
        // position first.
        file.seek(position);
        file.write(b, off, len);
        position += len;
        // Emptying the window keeps later reads from returning bytes older than this write.
        bufferLength = 0;
    }

    public void write(byte[] b) throws IOException
    {
        write(b, 0, b.length);
    }

    /**
     * One encoder per file, made with the object and handed out as the same instance each time.
     */
    public CrystalStringEncoder getCrystalStringEncoder()
    {
        return encoder;
    }
}
