/*
 * Adds SeekableDataOutput to a DataRandomAccessStorage over the given storage, with asInputStream
 * reading that storage.
 */
package com.dranetor.reports.common.filemanagement;

import java.io.IOException;
import java.io.InputStream;

public class RandomAccessStorageSeekableDataOutput
    extends DataRandomAccessStorage
    implements SeekableDataOutput
{
    @Override
    public InputStream asInputStream() throws IOException
    {
        // Always starts at offset 0, whatever the current position.
        return RandomAccessStorages.asInputStream(ras, 0L);
    }

    public RandomAccessStorageSeekableDataOutput(RandomAccessStorage ras)
    {
        super(ras);
    }

    public String toString()
    {
        return "RASSDO(" + ras + ')';
    }

}
