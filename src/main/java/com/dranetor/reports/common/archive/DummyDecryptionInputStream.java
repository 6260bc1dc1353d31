/*
 * Reads from a wrapped stream, turning each byte b into 255 minus b, which undoes the matching
 * output stream; available and close go straight to the wrapped stream.
 */
package com.dranetor.reports.common.archive;

import java.io.IOException;
import java.io.InputStream;

public class DummyDecryptionInputStream extends InputStream {
    InputStream wrappedStream = null;

    public DummyDecryptionInputStream(InputStream encryptedStream) {
        wrappedStream = encryptedStream;
    }

    @Override
    public int available() throws IOException {
        return wrappedStream.available();
    }

    @Override
    public void close() throws IOException {
        wrappedStream.close();
    }

    @Override
    public int read() throws IOException {
        // A stored 245 reads back as 10; the end-of-stream value -1 stays -1.
        int b = wrappedStream.read();
        // end of stream is passed through unchanged
        return b < 0 ? b : 255 - b;
    }
}
