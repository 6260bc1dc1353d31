/*
 * Adds SeekableDataOutput to RandomAccessFile and offers input and output streams built on the
 * file's own descriptor, so the streams and the random-access methods share one file position.
 */
package com.dranetor.reports.common.filemanagement;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class RandomAccessPhysicalFile
    extends RandomAccessFile
    implements SeekableDataOutput
{
    public RandomAccessPhysicalFile(String name, String mode) throws FileNotFoundException
    {
        super(name, mode);
    }

    public RandomAccessPhysicalFile(File file, String mode) throws FileNotFoundException
    {
        super(file, mode);
    }

    public InputStream asInputStream() throws IOException
    {
        // Rewinds first so the stream reads from the start; reading then advances this object's
        // file pointer as well.
        seek(0L);
        return new ReadStream(getFD());
    }

    public OutputStream asOutputStream() throws IOException
    {
        // Writes go at the current position and, being buffered, reach the file only on flush or
        // close.
        return new BufferedOutputStream(new WriteStream(getFD()));
    }

    private class ReadStream extends FileInputStream
    {
        public ReadStream(FileDescriptor fd)
        {
            super(fd);
        }

        /**
         * Empty override, so collecting the stream does not run the inherited finalize, which
         * closes the descriptor this file still uses.
         */
        protected void finalize()
        {
        }
    }

    private class WriteStream extends FileOutputStream
    {
        public WriteStream(FileDescriptor fd)
        {
            super(fd);
        }

        /**
         * Same reason as in ReadStream: the shared descriptor stays open when the stream is
         * collected.
         */
        protected void finalize()
        {
        }
    }
}
