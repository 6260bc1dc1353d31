/*
 * Creates a uniquely named temporary file when built and holds a BufferedRandomAccessFile open on
 * it in "rw" mode. close releases the handle and deletes the file, and finalize calls close if the
 * object is collected.
 */
package com.dranetor.reports.common.filemanagement;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public class TemporaryFile
{
    private final File file;
    private final BufferedRandomAccessFile randomAccessFile;
    private static final Logger logger = Logger.getLogger("com.dranetor.reports.common.filemanagement.TemporaryFile");

    public TemporaryFile(String fileName, String extension) throws IOException
    {
        // File.createTempFile needs a prefix of at least three characters and uses ".tmp" when the
        // extension is null.
        file = File.createTempFile(fileName, extension);
        randomAccessFile = new BufferedRandomAccessFile(file, "rw");
    }

    public TemporaryFile(String fileName, String extension, int readBufferSize) throws IOException
    {
        file = File.createTempFile(fileName, extension);
        randomAccessFile = new BufferedRandomAccessFile(file, "rw", readBufferSize);
    }

    /**
     * Deletion is attempted even if closing failed, and the result of delete is ignored.
     */
    public void close()
    {
        try
        {
            randomAccessFile.close();
        }
        catch (IOException e)
        {
            logger.error("Temporary file could not be closed and may not have been deleted from disk");
        }
        file.delete();
    }

    public BufferedRandomAccessFile getRandomAccessFile()
    {
        return randomAccessFile;
    }

    public String getPath()
    {
        return file.getAbsolutePath();
    }

    /**
     * An object already closed by its owner goes through close and delete a second time here.
     */
    protected void finalize() throws Throwable
    {
        close();
    }
}
