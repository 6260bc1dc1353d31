/*
 * Round-trips two records through a memory file, then checks how the TSLV input archive reads,
 * skips and refuses records.
 */
package com.dranetor.reports.common.archive;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.reports.common.filemanagement.RandomAccessMemoryFile;
import org.junit.jupiter.api.Test;

class TslvRecordArchiveTest {

    @Test
    void recordsRoundTripAndAreSkippedOrRefused() throws Exception {
        RandomAccessMemoryFile f = new RandomAccessMemoryFile();
        TslvOutputRecordArchive out = new TslvOutputRecordArchive(f, 1792);
        out.startRecord(379, 1792, 1);
        out.writeInt(3);
        out.storeString("ab");
        out.writeBoolean(true);
        out.endRecord();
        long end = f.getFilePointer();
        out.startRecord(380, 1792, 0);
        out.endRecord();
        out.close();
        // The empty record plus close add exactly 6 bytes, which is the framing of a record with
        // no value.
        assertEquals(end + 6, f.getFilePointer());

        TslvInputRecordArchive in = new TslvInputRecordArchive(f.asInputStream(), 1792);
        RecordInfo info = in.loadRecord(379);
        assertEquals(379, info.type);
        assertEquals(1792, info.schema);
        assertEquals(3, in.readInt());
        // After the 4-byte int, 10 value bytes remain for the string and the boolean.
        // skipToRecordEnd jumps past them so that the next load starts on a record boundary.
        assertEquals(10, in.getNBytesLeftInRecord());
        in.skipToRecordEnd();
        in.loadRecord(380, 1792, 101);
        assertEquals(0, in.getNBytesLeftInRecord());
        // An empty record has no int to give, so loading one fails.
        assertThrows(ArchiveException.class, in::loadInt);
        in.endRecord();

        TslvInputRecordArchive wrong = new TslvInputRecordArchive(f.asInputStream(), 1792);
        wrong.readRecord();
        // The next record is 380, so asking for 41 is refused as a schema mismatch.
        assertThrows(BadSchemaException.class, () -> wrong.loadRecord(41));
    }
}
