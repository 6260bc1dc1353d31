/*
 * Writes two small records to a Contents stream in an in-memory POIFS compound file, once each
 * with plain, compressed and encrypted options. It then checks the bytes, and checks that no
 * temporary files are left behind.
 */
package com.dranetor.reports.common.archive;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.reports.common.encryption.RijndaelEncryptionOutputStream;
import com.dranetor.reports.common.filemanagement.StreamBuilder;
import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.InflaterInputStream;
import javax.crypto.Cipher;
import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.jupiter.api.Test;

class ReportFileTslvOutputRecordArchiveTest {

    /**
     * Record 379 holds one int and record 380 is empty, and the archive is closed before the
     * Contents stream is read back in full.
     */
    private static byte[] write(StreamBuilder.StreamOptions options) throws Exception {
        DirectoryNode root = new POIFSFileSystem().getRoot();
        ReportFileTslvOutputRecordArchive a = new ReportFileTslvOutputRecordArchive(1792, root, "Contents", options);
        a.startRecord(379, 1792, 1);
        a.writeInt(2);
        a.endRecord();
        a.startRecord(380, 1792, 0);
        a.endRecord();
        a.close();
        try (InputStream in = root.createDocumentInputStream("Contents")) {
            return in.readAllBytes();
        }
    }

    @Test
    void writesTheStreamPlainCompressedOrEncrypted() throws Exception {
        File tmp = new File(System.getProperty("java.io.tmpdir"));
        // Counting JRCTslv files before and after the writes shows whether any write leaves a
        // temporary file behind.
        int tempFiles = tmp.list((d, n) -> n.startsWith("JRCTslv")).length;
        byte[] plain = write(new StreamBuilder.StreamOptions());
        assertEquals(20, plain.length);
        assertArrayEquals(new byte[] {0x7B, 1, 0, 7, 4, 0, 0, 0, 2, 0, 0, 0}, Arrays.copyOf(plain, 12));
        // The first 12 bytes are the same in every mode, and only the remaining 8 are compressed
        // or encrypted.
        byte[] rest = Arrays.copyOfRange(plain, 12, 20);

        StreamBuilder.StreamOptions options = new StreamBuilder.StreamOptions();
        options.compress = true;
        byte[] packed = write(options);
        assertArrayEquals(Arrays.copyOf(plain, 12), Arrays.copyOf(packed, 12));
        // 0x78 is the first byte of a zlib header, so the body is a zlib stream that
        // InflaterInputStream turns back into the same 8 bytes.
        assertEquals(0x78, packed[12]);
        InputStream inflated = new InflaterInputStream(new java.io.ByteArrayInputStream(packed, 12, packed.length - 12));
        assertArrayEquals(rest, inflated.readAllBytes());

        options = new StreamBuilder.StreamOptions();
        options.encryption.enabled = true;
        options.encryption.password = "secret";
        options.encryption.salt = new byte[] {1, 2, 3, 4, 5, 6, 7, 8};
        byte[] sealed = write(options);
        // The layout is 12 untouched bytes, then 16 bytes that set up the cipher together with the
        // password and salt, then the 8-byte body encrypted to 8 bytes.
        assertEquals(12 + 16 + 8, sealed.length);
        Cipher c = RijndaelEncryptionOutputStream.cipher(Cipher.DECRYPT_MODE, "secret", options.encryption.salt,
                Arrays.copyOfRange(sealed, 12, 28));
        assertArrayEquals(rest, c.doFinal(sealed, 28, 8));

        assertEquals(tempFiles, tmp.list((d, n) -> n.startsWith("JRCTslv")).length);
    }
}
