/*
 * Checks how Margins fills unset sides, maps to and from TwipRect, and saves into and loads from
 * an archive record.
 */
package com.jalrolor.reports.common;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.reports.common.archive.TslvInputRecordArchive;
import com.dranetor.reports.common.archive.TslvOutputRecordArchive;
import com.dranetor.reports.common.filemanagement.RandomAccessMemoryFile;
import org.junit.jupiter.api.Test;

class MarginsTest {

    @Test
    void fillsDefaultsConvertsAndArchives() throws Exception {
        int unset = Integer.MIN_VALUE;
        // Integer.MIN_VALUE marks a side as unset; NORMAL fills those sides with 720, and the set
        // values 100 and 200 are kept.
        assertEquals(new Margins(720, 100, 720, 200), Margins.NORMAL.fillUnsetFrom(new Margins(unset, 100, unset, 200)));
        // Both zero and the negative -5 count as missing and take the default 360.
        assertEquals(new Margins(360, 500, 360, 300), new Margins(0, 500, -5, 300).withDefault(360));
        Margins m = new Margins(1, 2, 3, 4);
        // The middle two values swap: Margins(1, 2, 3, 4) maps to TwipRect(1, 3, 2, 4).
        assertEquals(new TwipRect(1, 3, 2, 4), Margins.toTwipRect(m));
        assertEquals(m, Margins.fromTwipRect(Margins.toTwipRect(m)));

        RandomAccessMemoryFile f = new RandomAccessMemoryFile();
        TslvOutputRecordArchive out = new TslvOutputRecordArchive(f, 1792);
        out.startRecord(7, 1792, 0);
        m.save(out);
        out.endRecord();
        TslvInputRecordArchive in = new TslvInputRecordArchive(f.asInputStream(), 1792);
        in.readRecord();
        assertEquals(m, Margins.load(in));
        // No bytes left in the record means load read exactly what save wrote.
        assertEquals(0, in.getNBytesLeftInRecord());
    }
}
