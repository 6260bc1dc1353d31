/*
 * Writes each byte to a wrapped stream as 255 minus its value, so 10 is stored as 245; flush and
 * close pass straight through.
 */
package com.dranetor.reports.common.archive;

import java.io.IOException;
import java.io.OutputStream;

public class DummyEncryptionOutputStream extends OutputStream {
    OutputStream wrappedStream = null;

    public DummyEncryptionOutputStream(OutputStream encryptedStream) {
        wrappedStream = encryptedStream;
    }

    @Override
    public void write(int b) throws IOException {
        wrappedStream.write(255 - b);
    }

    @Override
    public void close() throws IOException {
        wrappedStream.close();
    }

    @Override
    public void flush() throws IOException {
        wrappedStream.flush();
    }
}
