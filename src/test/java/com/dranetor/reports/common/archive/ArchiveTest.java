/*
 * Covers small archive building blocks: the byte-inverting dummy streams, how record types compare
 * and hash, and that each archive exception's message is its key's text from the common resource
 * bundle.
 */
package com.dranetor.reports.common.archive;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalrolor.reports.common.CommonResources;
import com.jalrolor.reports.common.CrystalResourcesFactory;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import org.junit.jupiter.api.Test;

class ArchiveTest
{
    @Test
    void dummyStreamsInvertEveryByte() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DummyEncryptionOutputStream out = new DummyEncryptionOutputStream(bytes))
        {
            out.write(new byte[] {65, (byte)200, 0, (byte)255});
        }
        // Each byte is complemented: 65 becomes 255-65=190, 200 becomes 55, and 0 and 255 swap.
        assertArrayEquals(new byte[] {(byte)190, 55, (byte)255, 0}, bytes.toByteArray());
        DummyDecryptionInputStream in = new DummyDecryptionInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        // The read asks for up to 10 bytes but gets back only the 4 that were written, then end of
        // stream, so decoding adds or drops nothing.
        assertArrayEquals(new byte[] {65, (byte)200, 0, (byte)255}, in.readNBytes(10));
        assertEquals(-1, in.read());
    }

    @Test
    void recordTypesMatchOnCodeOrNameWithWildcards()
    {
        // A type built from a code alone matches one built from a name alone, and names compare
        // without regard to case.
        assertTrue(new RecordType(5).equals(new RecordType("x")));
        assertTrue(new RecordType(5, "A").equals(new RecordType(5, "a")));
        // A code of 0 acts as a wildcard, so the names alone decide.
        assertTrue(new RecordType(0, "rec").equals(new RecordType(7, "REC")));
        assertFalse(new RecordType(5, "a").equals(new RecordType(6, "a")));
        assertFalse(new RecordType(5, "a").equals(new RecordType(5, "b")));
        assertFalse(new RecordType().equals(new RecordType(5)));
        // equal types hash alike, so hashed lookups find them
        assertTrue(new java.util.HashSet<>(java.util.List.of(new RecordType(5))).contains(new RecordType("x")));
        assertEquals(new RecordType("A").hashCode(), new RecordType("a").hashCode());
    }

    @Test
    void exceptionsCarryTheirKeysText()
    {
        CrystalResourcesFactory f = CommonResources.getFactory();
        Map<ArchiveException, String> keys = Map.of(
            new BusinessViewReportException("", ""), "BusinessViewsNotSupported",
            new CrystalQueryReportException("", ""), "CrystalQueryNotSupported",
            new DictionaryReportException("", ""), "DictionaryNotSupported",
            new FutureReportVersionException("", ""), "FutureReportsNotSupported",
            new NoSavedDataException("JRC", "00000001"), "NoSavedData",
            new NativeReportVersionException("", ""), "NativeReportsNotSupported",
            new ReportOlderThanVersion9Exception("", ""), "Pre90ReportsNotSupported",
            new ServerGroupingException("", ""), "ServerGroupingNotSupported");
        keys.forEach((e, key) -> {
            assertEquals(f.loadMessage(key), e.getMessage());
            // The message must differ from its key, and the assertion text treats an equal message
            // as the key missing from the bundle.
            assertFalse(e.getMessage().equals(key), key + " is missing from the bundle");
        });
        assertEquals("The report has no saved data.", new NoSavedDataException("", "").getMessage());
        // The last constructor argument fills the BadSchema text, giving record 41 in the message.
        assertEquals("Unexpected record in the archive: 41.",
            new BadSchemaException("", "", f, "BadSchema", "41").getMessage());
    }
}
