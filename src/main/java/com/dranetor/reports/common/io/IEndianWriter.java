package com.dranetor.reports.common.io;

import java.io.IOException;

/**
 * Writes bytes and little-endian numbers.
 */
public interface IEndianWriter
{
    void write(byte[] data) throws IOException;

    void write(byte[] data, int offset, int length) throws IOException;

    void writeByte(int value) throws IOException;

    void writeShort(int value) throws IOException;

    void writeInt(int value) throws IOException;
}
