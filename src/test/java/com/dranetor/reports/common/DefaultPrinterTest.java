/*
 * Tests the default printer in two ways: saving and loading its settings through TSLV record
 * archives at schema 1792, and the paper, resolution and page format it reports. Every load goes
 * through PrinterBase.load, which must accept default and named printers and refuse any other
 * leading record.
 */
package com.dranetor.reports.common;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.BadSchemaException;
import com.dranetor.reports.common.archive.TslvInputRecordArchive;
import com.dranetor.reports.common.archive.TslvOutputRecordArchive;
import com.dranetor.reports.common.filemanagement.RandomAccessMemoryFile;
import java.awt.print.PageFormat;
import javax.print.attribute.standard.MediaSizeName;
import org.junit.jupiter.api.Test;

class DefaultPrinterTest {

    @Test
    void savesAndLoadsTheSettings() throws Exception {
        RandomAccessMemoryFile f = new RandomAccessMemoryFile();
        PrinterBase.getDefaultPrinter().saveSettings(new TslvOutputRecordArchive(f, 1792));
        // The exact byte sequence pins the saved layout of a default printer without settings, so
        // any change to the format shows up here first.
        assertArrayEquals(new byte[] {1, (byte) 0x80, 0, 7, 2, 0, 0, 0, 2, (byte) 0x80, 0, 7, 0, 0},
                f.asInputStream().readAllBytes());
        Printer p = PrinterBase.load(new TslvInputRecordArchive(f.asInputStream(), 1792));
        assertTrue(p.isDefaultPrinter());
        // No settings were given, so none come back after the round trip.
        assertNull(p.getPrinterSettings());

        f = new RandomAccessMemoryFile();
        PrinterSettings ps = new PrinterSettings(0x3, 2, 9, 0, 0, 0, 0, 0, 1, 0);
        new DefaultPrinter(ps).saveSettings(new TslvOutputRecordArchive(f, 1792));
        TslvInputRecordArchive in = new TslvInputRecordArchive(f.asInputStream(), 1792);
        p = PrinterBase.load(in);
        // Comparing the print request attributes checks that the settings themselves survived the
        // save and load, not merely that an object came back.
        assertEquals(ps.getPrintRequestAttributes(), p.getPrinterSettings().getPrintRequestAttributes());
        // Loading must consume every record that was written, so asking for one more fails.
        assertThrows(ArchiveException.class, in::readRecord);

        // A named printer (record 3, ended by record 4) loads through the same call; a record of
        // any other tag is refused.
        f = new RandomAccessMemoryFile();
        TslvOutputRecordArchive out = new TslvOutputRecordArchive(f, 1792);
        out.startRecord(3, ArchiveConstants.SCHEMA_VERSION, 1);
        out.storeBoolean(true);
        out.storeString("Laser");
        out.storeString("Office laser");
        out.storeString("Room 2");
        out.endRecord();
        ps.save(out);
        out.startRecord(4, ArchiveConstants.SCHEMA_VERSION, 0);
        out.endRecord();
        p = PrinterBase.load(new TslvInputRecordArchive(f.asInputStream(), 1792));
        assertEquals("", p.getDescription());
        assertEquals(ps.getPrintRequestAttributes(), p.getPrinterSettings().getPrintRequestAttributes());
        f = new RandomAccessMemoryFile();
        ps.save(new TslvOutputRecordArchive(f, 1792));
        TslvInputRecordArchive settingsOnly = new TslvInputRecordArchive(f.asInputStream(), 1792);
        // A settings record on its own does not begin a printer, so load rejects it with
        // BadSchemaException instead of returning a printer.
        assertThrows(BadSchemaException.class, () -> PrinterBase.load(settingsOnly));
    }

    @Test
    void answersFromTheDefaultPrintService() {
        DefaultPrinter p = new DefaultPrinter();
        // the stand-in printer's defaults: letter paper, no resolution
        assertEquals(1, p.getDefaultPaperSize());
        assertNull(p.getResolutions());
        PageFormat page = p.getDefaultPageFormat();
        // 612 by 792 points is 8.5 by 11 inches at 72 points per inch, and the 0.5 delta absorbs
        // rounding.
        assertEquals(612, page.getWidth(), 0.5);
        assertEquals(792, page.getHeight(), 0.5);
        assertEquals(9, PrinterSettings.getPaperSizeId(MediaSizeName.ISO_A4));

        PageFormat a4 = new DefaultPrinter(new PrinterSettings(0x3, 2, 9, 0, 0, 0, 0, 0, 1, 0)).getPageFormat();
        // These settings select paper id 9, which maps to ISO A4, in landscape, so the page is 842
        // points wide, the long side of A4.
        assertEquals(PageFormat.LANDSCAPE, a4.getOrientation());
        assertEquals(842, a4.getWidth(), 0.5);
    }
}
