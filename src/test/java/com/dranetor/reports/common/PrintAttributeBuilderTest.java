/*
 * Checks that numeric printer setting codes become standard javax.print attributes. It also checks
 * that printing through the default printer writes PostScript to the file named by a system
 * property, and that the call changes the caller's attribute set.
 */
package com.dranetor.reports.common;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.Sides;
import org.junit.jupiter.api.Test;

class PrintAttributeBuilderTest {

    @Test
    void buildsAttributesFromTheSettingCodes() {
        assertEquals(Set.of(OrientationRequested.LANDSCAPE, MediaSizeName.ISO_A4, Chromaticity.MONOCHROME,
                Sides.TWO_SIDED_LONG_EDGE),
                Set.of(PrintAttributeBuilder.createAttributes(0x1 | 0x2 | 0x800 | 0x1000, 2, 9, 0, 0, 1, 2, 0, 3, 0).toArray()));
        // The paper comes out ISO A4 even though the paper id argument is 1, so with these flags
        // the later size arguments decide the paper.
        assertEquals(Set.of(MediaSizeName.ISO_A4),
                Set.of(PrintAttributeBuilder.createAttributes(0x2 | 0x4 | 0x8, 0, 1, 2970, 2100, 0, 0, 0, 0, 0).toArray()));
        // Codes that match no attribute add nothing rather than throwing, which leaves an empty
        // set.
        assertEquals(0, PrintAttributeBuilder.createAttributes(0x1 | 0x2 | 0x400, 3, 7, 0, 0, 0, 0, 1, 0, 0).size());
    }

    @Test
    void printsThroughTheDefaultPrinter() throws Exception {
        File out = File.createTempFile("standin", ".ps");
        // The fresh temp file is deleted first, so any file found later must have been written by
        // the print call.
        out.delete();
        System.setProperty("standin.printer.file", out.getPath());
        try {
            PrintRequestAttributeSet attr = new HashPrintRequestAttributeSet();
            attr.add(new Copies(2));
            attr.add(OrientationRequested.LANDSCAPE);
            Printable pages = (g, format, index) -> {
                if (index > 1) {
                    return Printable.NO_SUCH_PAGE;
                }
                g.drawString("Page " + index, 100, 100);
                return Printable.PAGE_EXISTS;
            };
            new DefaultPrinter(new PrinterSettings(0x2, 0, 9, 0, 0, 0, 0, 0, 0, 0)).print(pages, attr);
            // The call removes the orientation from the caller's set and keeps the copies, so
            // callers must not reuse the set expecting it unchanged.
            assertEquals(Set.of(new Copies(2)), Set.of(attr.toArray()));
            String ps = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
            assertTrue(ps.startsWith("%!PS-Adobe"));
            // Splitting with limit -1 keeps trailing pieces, so the piece count minus one counts
            // the page markers: two, for pages 0 and 1.
            assertEquals(2, ps.split("%%Page:", -1).length - 1);
        } finally {
            System.clearProperty("standin.printer.file");
            out.delete();
        }
    }
}
