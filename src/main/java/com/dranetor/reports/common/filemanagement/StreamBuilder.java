/*
 * Holds the option classes for how a stream is stored, and writes a file into an OLE2 directory as
 * a document.
 */
package com.dranetor.reports.common.filemanagement;

import org.apache.poi.poifs.filesystem.DirectoryEntry;

import java.io.IOException;

/**
 * Writes report-file streams into an OLE2 directory.
 */
public final class StreamBuilder
{
    /**
     * How a stream is stored: compressed with deflate, encrypted, both or neither (the default).
     */
    public static class StreamOptions
    {
        /**
         * Both stay off unless a caller sets them.
         */
        public boolean compress = false;
        public EncryptionOptions encryption = new EncryptionOptions();
    }

    /**
     * Encryption is keyed by a password and salt.
     */
    public static class EncryptionOptions
    {
        /**
         * The password and salt matter only when enabled is true.
         */
        public boolean enabled = false;
        public String password;
        public byte[] salt;
    }

    private StreamBuilder()
    {
    }

    /**
     * Creates the document name in dir, or replaces it, with the whole file from its start.
     */
    public static void writeStream(DirectoryEntry dir, String name, RandomAccessPhysicalFile file) throws IOException
    {
        // An entry that is already there is deleted first, so createDocument always gets a free
        // name.
        if (dir.hasEntry(name))
        {
            dir.getEntry(name).delete();
        }
        dir.createDocument(name, file.asInputStream());
    }
}
