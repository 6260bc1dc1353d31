/*
 * Declares the store operations an output archive must implement and routes the write* names to
 * them. Fields written under either name therefore land in the output in call order, and readers
 * must load them back in that order.
 */
package com.dranetor.reports.common.archive;

/**
 * Writes fields to an archive. The write* names are the same operations as their store*
 * counterparts, kept for the callers that use them.
 */
public interface IOutputArchive
{
    void storeBoolean(boolean value) throws ArchiveException;

    void storeInt(int value) throws ArchiveException;

    /**
     * A null string is stored too, and loads back as null.
     */
    void storeString(String value) throws ArchiveException;

    /**
     * Ends the archive. It writes nothing more to the output and does not close it.
     */
    void close() throws ArchiveException;

    default void writeBoolean(boolean value) throws ArchiveException
    {
        storeBoolean(value);
    }

    default void writeInt(int value) throws ArchiveException
    {
        storeInt(value);
    }
}
