/*
 * Declares byte storage where every read and write names its own position.
 */
package com.dranetor.reports.common.filemanagement;

import java.io.IOException;

/**
 * Bytes addressed by position. Reads and writes name their position, so a storage has no
 * pointer of its own.
 */
public interface RandomAccessStorage
{
    /**
     * Appenders use this as the next write position, as RandomAccessStorages and saveToStream do.
     */
    long length() throws IOException;

    /**
     * Returns the number of bytes read, or -1 at or past the end.
     */
    int read(long pos, byte[] b, int off, int len) throws IOException;

    void write(long pos, byte[] b, int off, int len) throws IOException;

    void close() throws IOException;
}
