/*
 * Exercises file-management storage: three seekable outputs that must write the same big-endian
 * bytes, little-endian readers and a buffered random-access writer, and holders that count
 * references and delete temporary files. Each test builds its own files in a JUnit temp directory,
 * so no files are shared between tests.
 */
package com.dranetor.reports.common.filemanagement;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.reports.common.filemanagement.BDPPmtFileHolder.BDPPmtFileType;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileManagementTest
{
    @TempDir
    File dir;

    @Test
    void seekableOutputsWriteBigEndianAndReadBackFromTheStart() throws IOException
    {
        RandomAccessMemoryFile memory = new RandomAccessMemoryFile();
        RandomAccessPhysicalFile physical = new RandomAccessPhysicalFile(new File(dir, "p.bin"), "rw");
        TempRandomAccessStorage storage = new TempRandomAccessStorage("rassdo", ".tmp");
        RandomAccessStorageSeekableDataOutput overStorage = new RandomAccessStorageSeekableDataOutput(storage);
        // A 4-byte int, a 2-byte short, a 1-byte boolean and an 8-byte long, all big-endian, make
        // the 15 bytes checked below.
        byte[] expected = {1, 2, 3, 4, 5, 6, 1, 0, 0, 0, 0, 0, 0, 0, 1};
        for (SeekableDataOutput out : List.of(memory, physical, overStorage))
        {
            out.writeInt(0x01020304);
            out.writeShort(0x0506);
            out.writeBoolean(true);
            out.writeLong(1);
            assertEquals(15, out.getFilePointer());
            assertArrayEquals(expected, out.asInputStream().readAllBytes());
            // Seeking back and overwriting the first two bytes shows how each storage treats the
            // bytes after its position.
            out.seek(0);
            out.writeShort(0x0A0B);
        }
        // The memory file stops at its position; the others read the whole file.
        assertArrayEquals(new byte[] {10, 11}, memory.asInputStream().readAllBytes());
        expected[0] = 10;
        expected[1] = 11;
        assertArrayEquals(expected, physical.asInputStream().readAllBytes());
        assertArrayEquals(expected, overStorage.asInputStream().readAllBytes());
        physical.close();
        overStorage.close();

        RandomAccessMemoryFile big = new RandomAccessMemoryFile();
        // Writing past 0x8000 bytes checks that the memory file grows and reads back all 32769
        // bytes in order.
        big.write(new byte[0x8000]);
        big.write(7);
        assertEquals(0x8001, big.getFilePointer());
        byte[] all = big.asInputStream().readAllBytes();
        assertEquals(0x8001, all.length);
        assertEquals(7, all[0x8000]);
        assertThrows(UnsupportedOperationException.class, () -> big.writeUTF("x"));
    }

    @Test
    void littleEndianValuesReadAndWrite() throws IOException
    {
        byte[] data = {4, 3, 2, 1, 1, 0, (byte)0xFF, (byte)0xFF};
        LEDataInputStream in = new LEDataInputStream(new DataInputStream(new ByteArrayInputStream(data)));
        // The bytes 4 3 2 1 read little-endian give 0x01020304, which is 16909060.
        assertEquals(16909060, in.readInt32());
        assertTrue(in.readBoolean());
        assertEquals(-1, in.readInt16());
        assertEquals(-1, in.readByte());

        File file = new File(dir, "le.bin");
        // A 4-byte read buffer makes the reads cross buffer refills.
        LEBufferedRandomAccessFile le = new LEBufferedRandomAccessFile(new BufferedRandomAccessFile(file, "rw", 4));
        le.writeInt32(0x01020304);
        le.writeBoolean(true);
        le.writeUInt16(0xFFFF);
        // 4 bytes for the int, 2 for the boolean and 2 for the short make 8, so this writer stores
        // a boolean in two bytes.
        assertEquals(8, le.length());
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        le.seekToStart();
        assertEquals(16909060, le.readInt32());
        assertTrue(le.readBoolean());
        assertEquals(65535, le.readUInt16());
        le.seek(2);
        // The bytes 2 and 1 at offset 2 read little-endian as 0x0102.
        assertEquals(0x0102, le.readInt16());
        le.seek(2);
        // An overwrite in the middle after a seek must reach what later reads see, because the
        // next read at offset 2 returns 7.
        le.writeInt16(7);
        le.seek(2);
        assertEquals(7, le.readInt16());
        assertEquals(8, le.seekToEnd());
        le.close();
    }

    @Test
    void tempFileHoldersCountUsesAndDeleteTheirFiles() throws IOException
    {
        TemporaryFile temp = new TemporaryFile("tmpf", ".tmp", 16);
        File tempPath = new File(temp.getPath());
        temp.getRandomAccessFile().write(new byte[] {1, 2});
        assertTrue(tempPath.exists());
        // A second close must not throw, and after closing, the file no longer exists.
        temp.close();
        temp.close();
        assertFalse(tempPath.exists());

        PmtFileHolder pmt = new PmtFileHolder("Contents", 3);
        pmt.incrementRefCount();
        pmt.incrementRefCount();
        // Only the decrement that balances the last increment returns true, and an extra decrement
        // returns false rather than true again.
        assertFalse(pmt.decrementRefCount());
        assertTrue(pmt.decrementRefCount());
        assertFalse(pmt.decrementRefCount());
        pmt.deleteFile();
        // Once deleted, the holder's file can no longer be read, so asking for its length throws
        // IOException.
        assertThrows(IOException.class, () -> pmt.getFile().length());

        BDPPmtFileHolder bdp = new BDPPmtFileHolder(BDPPmtFileType.fromCode(7));
        try (OutputStream out = bdp.openOutputStream())
        {
            out.write("abc".getBytes());
        }
        // openInputStream(1) starts one byte in, which skips the 'a'.
        assertEquals("bc", new String(bdp.openInputStream(1).readAllBytes()));
        File bdpPath = new File(bdp.getStorage().toString());
        // A holder made without a file creates a temporary one whose name starts with the asserted
        // prefix.
        assertTrue(bdpPath.getName().startsWith("BDPPmtSortIndex"));
        bdp.closeFile();
        // closeFile deletes a temporary file it created, but the next case shows it keeps a
        // caller-supplied file along with its contents.
        assertFalse(bdpPath.exists());

        File kept = new File(dir, "kept.bin");
        BDPPmtFileHolder existing = new BDPPmtFileHolder(BDPPmtFileType.Totaller, kept);
        try (OutputStream out = existing.openOutputStream())
        {
            out.write("abc".getBytes());
        }
        existing.closeFile();
        assertEquals("abc", Files.readString(kept.toPath()));
    }
}
