/*
 * Owns a temporary file opened read-write as a RandomAccessPhysicalFile, together with the
 * PmtStreamInfo describing the stream it holds, a caller-set state, a reference count and an
 * optional POI DirectoryEntry. Each constructor creates its own temp file at once, so each holder
 * must reach deleteFile to release the handle and remove the file from disk. incrementRefCount and
 * decrementRefCount track users, and a decrement returns true when the last reference is gone.
 */
package com.dranetor.reports.common.filemanagement;

import org.apache.poi.poifs.filesystem.DirectoryEntry;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public class PmtFileHolder
{
    private final File file;
    private final RandomAccessPhysicalFile randomAccessFile;
    private PmtStreamInfo streamInfo;
    /**
     * Starts at 0; any other value comes only from setState.
     */
    private int state = 0;
    private int openCount = 0;
    private DirectoryEntry directoryEntry = null;
    private static final Logger logger = Logger.getLogger("com.dranetor.reports.common.filemanagement.PmtFileHolder");

    protected PmtFileHolder(PmtStreamInfo streamInfo) throws IOException
    {
        file = File.createTempFile("JRCPmtFileHolder", ".tmp");
        randomAccessFile = new RandomAccessPhysicalFile(file, "rw");
        this.streamInfo = streamInfo;
    }

    public PmtFileHolder(String fileName, int contentType) throws IOException
    {
        // Unlike the protected constructor, which takes a prepared PmtStreamInfo, this one builds
        // its own from the file name and content type.
        file = File.createTempFile("JRCPmtFileHolder", ".tmp");
        randomAccessFile = new RandomAccessPhysicalFile(file, "rw");
        streamInfo = new PmtStreamInfo();
        streamInfo.setContentType(contentType);
        streamInfo.setFileName(fileName);
    }

    public RandomAccessPhysicalFile getFile()
    {
        return randomAccessFile;
    }

    protected String getStreamName()
    {
        return streamInfo.getStreamName();
    }

    protected String getStreamTitle()
    {
        return streamInfo.getStreamTitle();
    }

    protected void setState(int state)
    {
        this.state = state;
    }

    public int getState()
    {
        return state;
    }

    public int getStreamLength()
    {
        return streamInfo.getStreamLength();
    }

    /**
     * Closes first because an open handle can stop deletion on some platforms; a close failure is
     * logged and deletion is still attempted.
     */
    protected void deleteFile()
    {
        try
        {
            randomAccessFile.close();
        }
        catch (IOException e)
        {
            logger.error("Pmt file holder could not be closed and may not have been deleted from disk");
        }
        boolean wasDeleted = file.delete();
        // Checked only when assertions are enabled; otherwise a failed delete passes silently.
        assert wasDeleted;
    }

    protected void incrementRefCount()
    {
        openCount++;
    }

    /**
     * True only on the step from 1 to 0: after two increments the first call returns false and the
     * second true. With the count already at 0 it trips the assertion when enabled, otherwise
     * returns false and leaves the count at 0.
     */
    protected boolean decrementRefCount()
    {
        if (openCount <= 0)
        {
            assert false;
            return false;
        }
        openCount--;
        if (openCount == 0)
            return true;
        else
            return false;
    }

    public DirectoryEntry getDirectoryEntry()
    {
        return directoryEntry;
    }

    public void setDirectoryEntry(DirectoryEntry directoryEntry)
    {
        this.directoryEntry = directoryEntry;
    }

}
