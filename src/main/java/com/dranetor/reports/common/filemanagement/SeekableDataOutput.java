/*
 * Declares an output that can jump to any position and read back what it has written.
 */
package com.dranetor.reports.common.filemanagement;

import java.io.DataOutput;
import java.io.IOException;
import java.io.InputStream;

/**
 * A DataOutput with a movable write position whose written bytes can be read back.
 */
public interface SeekableDataOutput extends DataOutput
{
    /**
     * Moves the position of the next DataOutput write.
     */
    void seek(long position) throws IOException;

    /**
     * Returns the position of the next write; the archive reads it to record where a record ends.
     */
    long getFilePointer() throws IOException;

    /**
     * Reads back what was written, from the start of the output.
     */
    InputStream asInputStream() throws IOException;

    void close() throws IOException;
}
