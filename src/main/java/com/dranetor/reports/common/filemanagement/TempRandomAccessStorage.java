/*
 * Picks a temp file the first time open runs and deletes it on close, so nothing written is kept
 * after the storage is closed.
 */
package com.dranetor.reports.common.filemanagement;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A storage over a temp file that is created on first use and deleted on close.
 */
public class TempRandomAccessStorage extends FileRandomAccessStorage
{
    private final String prefix;
    private final String suffix;

    public TempRandomAccessStorage(String prefix, String suffix)
    {
        super("rw");
        this.prefix = prefix;
        this.suffix = suffix;
    }

    protected RandomAccessFile open() throws IOException
    {
        // Creating the file on first use means a storage that is never touched leaves no file on
        // disk.
        if (file == null)
        {
            file = File.createTempFile(prefix, suffix);
        }
        return super.open();
    }

    public void close() throws IOException
    {
        super.close();
        // The handle is closed first so that the delete can succeed.
        if (file != null)
        {
            file.delete();
            // Cleared so that a later use creates a new, empty temp file.
            file = null;
        }
    }
}
