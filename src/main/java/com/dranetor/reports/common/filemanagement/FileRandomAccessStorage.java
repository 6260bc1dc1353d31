/*
 * Opens the RandomAccessFile lazily through open and reuses it for every call, moving to the given
 * position before each read or write. close releases the handle and clears it, so a later call
 * opens the same file again.
 */
package com.dranetor.reports.common.filemanagement;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A storage over a file. Closing it keeps the file.
 */
public class FileRandomAccessStorage implements RandomAccessStorage
{
    /**
     * Left protected and non-final so a subclass can pick the file when it is first opened.
     */
    protected File file;
    private final String mode;
    private RandomAccessFile raf = null;

    public FileRandomAccessStorage(File file, String mode) throws IOException
    {
        this.file = file;
        this.mode = mode;
        open();
    }

    /**
     * For subclasses that name the file on first use.
     */
    protected FileRandomAccessStorage(String mode)
    {
        this.mode = mode;
    }

    /**
     * Every access goes through here, so a subclass can override it to create the file on demand.
     */
    protected RandomAccessFile open() throws IOException
    {
        if (raf == null)
        {
            raf = new RandomAccessFile(file, mode);
        }
        return raf;
    }

    public long length() throws IOException
    {
        return open().length();
    }

    public int read(long pos, byte[] b, int off, int len) throws IOException
    {
        RandomAccessFile f = open();
        f.seek(pos);
        // RandomAccessFile.read returns -1 at or past the end, which matches the interface.
        return f.read(b, off, len);
    }

    public void write(long pos, byte[] b, int off, int len) throws IOException
    {
        RandomAccessFile f = open();
        f.seek(pos);
        // Writing past the current end makes the file longer.
        f.write(b, off, len);
    }

    public void close() throws IOException
    {
        if (raf != null)
        {
            raf.close();
            // Cleared so that a later call reopens the file instead of using a closed handle.
            raf = null;
        }
    }

    public String toString()
    {
        // valueOf gives "null" while no file has been picked yet.
        return String.valueOf(file);
    }
}
