/*
 * Checks that the Excel graphics formatter turns record-content pictures into drawing shapes. A
 * graphic with no image adds no drawing, while an EMF picture and a WMF picture each become an
 * anchored shape in the sheet's drawing records and a blip in the drawing group. Graphics are
 * built as proxies by Rcm. The output is read back by writing the document's group and sheet 0
 * into little-endian buffers and parsing their OfficeArt records with POI's Escher factory.
 * Records are found by walking BIFF headers, each a 2-byte opcode and a 2-byte length followed by
 * the data.
 */
package com.dranetor.reports.exporters.excel.formatter.rcm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dranetor.reports.common.EMFImage;
import com.dranetor.reports.common.WMFImage;
import com.dranetor.reports.common.io.EndianWriter;
import com.dranetor.reports.common.logging.LoggerServiceProvider;
import com.dranetor.reports.exporters.excel.formatter.ExcelExportFormatterBase;
import com.dranetor.reports.exporters.excel.libs.biff.xlsDOM.ExcelWorksheet;
import com.dranetor.reports.exporters.excel.libs.escher.EscherDocumentForExcel;
import com.dranetor.reports.recordcontentmodel.IRCMGraphicObject;
import com.dranetor.reports.recordcontentmodel.IRCMImageContent;
import com.jalrolor.reports.common.TwipSize;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.poi.ddf.DefaultEscherRecordFactory;
import org.apache.poi.ddf.EscherBSERecord;
import org.apache.poi.ddf.EscherClientAnchorRecord;
import org.apache.poi.ddf.EscherComplexProperty;
import org.apache.poi.ddf.EscherOptRecord;
import org.apache.poi.ddf.EscherRecord;
import org.apache.poi.ddf.EscherSimpleProperty;
import org.apache.poi.ddf.EscherSpRecord;
import org.junit.jupiter.api.Test;

class ExcelRCMGraphicsObjectFormatterTest
{
    /** A metafile header of the given frame in 0.01 mm: EMF, or WMF with a placeable header at 1440 per inch. */
    static byte[] metafile(boolean emf, int width, int height)
    {
        // The EMF header gets record type 1, the frame's right and bottom edges at offsets 32 and
        // 36 with left and top at zero, and its signature at 40. The WMF header gets the placeable
        // key, the bounding box's right and bottom at 10 and 12, and 1440 units per inch at 14.
        final ByteBuffer b = ByteBuffer.allocate(emf ? 88 : 40).order(ByteOrder.LITTLE_ENDIAN);
        if (emf)
        {
            b.putInt(0, 1).putInt(32, width).putInt(36, height).putInt(40, 0x464D4520);
        }
        else
        {
            b.putInt(0, 0x9AC6CDD7).putShort(10, (short) width).putShort(12, (short) height).putShort(14, (short) 1440);
        }
        return b.array();
    }

    private static IRCMGraphicObject graphic(Object image, String link)
    {
        // Every graphic gives the image and hyperlink passed in and a minimum content size of 1440
        // by 720 twips, one inch by half an inch; its other getters give null or zero.
        return Rcm.of(IRCMGraphicObject.class, "getImageContent", Rcm.of(IRCMImageContent.class, "getImage", image),
            "getMinimumContentSize", new TwipSize(1440, 720), "getHyperlink", link);
    }

    /** The OfficeArt records in one BIFF record's data, flattened. */
    private static List<EscherRecord> records(byte[] data)
    {
        final DefaultEscherRecordFactory factory = new DefaultEscherRecordFactory();
        // createRecord only picks the record type from its header; fillFields then parses the
        // fields and children from the same bytes.
        final EscherRecord root = factory.createRecord(data, 0);
        root.fillFields(data, 0, factory);
        final List<EscherRecord> all = new ArrayList<>();
        flatten(root, all);
        return all;
    }

    private static void flatten(EscherRecord record, List<EscherRecord> all)
    {
        // Adds records in pre-order, each parent before its children, so later entries lie deeper
        // or further along.
        all.add(record);
        record.getChildRecords().forEach(child -> flatten(child, all));
    }

    private static <T> T last(List<EscherRecord> records, Class<T> type)
    {
        T found = null;
        for (EscherRecord r : records)
        {
            // Keeps overwriting the match, so the result is the last record of that type in
            // pre-order, or null when there is none.
            found = type.isInstance(r) ? type.cast(r) : found;
        }
        return found;
    }

    private static int value(EscherOptRecord options, int property)
    {
        // A missing property makes the cast yield null, and the call then throws
        // NullPointerException.
        return ((EscherSimpleProperty) options.lookup(property)).getPropertyValue();
    }

    @Test
    void picturesAreAnchoredInTheDrawing() throws Exception
    {
        final EscherDocumentForExcel document = new EscherDocumentForExcel(null);
        final ExcelRCMGraphicsObjectFormatter formatter = new ExcelRCMGraphicsObjectFormatter(
            new ExcelExportFormatterBase(new ExcelWorksheet(document), 0), new LoggerServiceProvider(), Locale.US);
        formatter.formatGraphicObject(graphic(null, "http://a"), 0, 0);
        // A graphic whose image content holds no image creates no drawing at all.
        assertEquals(0, document.getDrawingCount());

        final EMFImage emf = new EMFImage(metafile(true, 2540, 1270));
        // 2540 by 1270 hundredths of a millimetre is 1 by 0.5 inch, which is 1440 by 720 twips.
        assertEquals(new TwipSize(1440, 720), emf.getSize());
        // Placed at 2, 1, which the anchor below shows as row 2 and column 1.
        formatter.formatGraphicObject(graphic(emf, "http://a"), 2, 1);
        formatter.formatGraphicObject(graphic(new WMFImage(metafile(false, 2880, 1440)), null), 0, 0);

        final ByteArrayOutputStream group = new ByteArrayOutputStream();
        document.writeTo(new EndianWriter(group));
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.writeSheet(0, new EndianWriter(out));
        final ByteBuffer sheet = ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);

        // MSODRAWING with the EMF shape: the far edge falls into row 4 (210 of 255 twips) and column 2 (480 of 960)
        assertEquals(0xEC, sheet.getShort(0));
        // Skips the 4-byte header of the first BIFF record and parses only its data.
        List<EscherRecord> shape = records(java.util.Arrays.copyOfRange(sheet.array(), 4, 4 + sheet.getShort(2)));
        assertEquals(75, last(shape, EscherSpRecord.class).getShapeType());
        final EscherClientAnchorRecord anchor = last(shape, EscherClientAnchorRecord.class);
        // The width is 1440 = 960 for all of column 1 plus 480 into column 2, which scales to 512
        // of 1024. The height is 720 = 255 + 255 for rows 2 and 3 plus 210 into row 4.
        assertEquals("1 0 2 0 2 512 4 210", anchor.getCol1() + " " + anchor.getDx1() + " " + anchor.getRow1() + " " + anchor.getDy1()
            + " " + anchor.getCol2() + " " + anchor.getDx2() + " " + anchor.getRow2() + " " + anchor.getDy2());
        EscherOptRecord options = last(shape, EscherOptRecord.class);
        // Property 0x104 holds 1 here and 2 for the WMF shape, following the order in which the
        // pictures were added.
        assertEquals(1, value(options, 0x104));
        assertEquals(0xFFFFFF, value(options, 0x181));
        // The hyperlink text is stored as UTF-16LE with a terminating NUL.
        assertEquals("http://a\0", new String(((EscherComplexProperty) options.lookup(0x38D)).getComplexData(), StandardCharsets.UTF_16LE));

        // then its OBJ record, and the WMF shape without a link
        int at = 4 + sheet.getShort(2);
        assertEquals(0x5D, sheet.getShort(at));
        // Steps over the OBJ record's header and data to reach the next record, which holds the
        // WMF shape.
        at += 4 + sheet.getShort(at + 2);
        shape = records(java.util.Arrays.copyOfRange(sheet.array(), at + 4, at + 4 + sheet.getShort(at + 2)));
        options = last(shape, EscherOptRecord.class);
        assertEquals(2, value(options, 0x104));
        assertEquals(0xFFFFFF, value(options, 0x181));
        // The WMF graphic was given a null hyperlink, so no link property is written for it.
        assertNull(options.lookup(0x382));

        // The drawing group's data is parsed from just after the 4-byte header of its first BIFF
        // record.
        final List<EscherRecord> blips = records(java.util.Arrays.copyOfRange(group.toByteArray(), 4, group.size()));
        // Only the first BSE is checked; its Win32 blip type is 2 for the EMF picture.
        assertEquals(2, blips.stream().filter(EscherBSERecord.class::isInstance).map(r -> (int) ((EscherBSERecord) r).getBlipTypeWin32()).findFirst().get());
    }
}
