/*
 * Checks how the Escher document for Excel writes its drawing group and a sheet's drawing. Nothing
 * is written before any shape exists. After one large picture is added and the document is
 * finished, the group is split over several BIFF records and the sheet gets its shape and OBJ
 * records. The records helper walks the written bytes header by header and joins the record data,
 * so POI can parse the OfficeArt container back.
 */
package com.dranetor.reports.exporters.excel.libs.escher;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dranetor.reports.common.io.EndianWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.poi.ddf.DefaultEscherRecordFactory;
import org.apache.poi.ddf.EscherBSERecord;
import org.apache.poi.ddf.EscherBlipRecord;
import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.ddf.EscherDggRecord;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EscherDocumentForExcelTest
{
    @TempDir
    File temp;

    /** The BIFF records written, as "opcode/length", with their data joined. */
    private static List<String> records(byte[] written, ByteArrayOutputStream data)
    {
        // Each BIFF record is a little-endian 2-byte opcode and a 2-byte length, followed by that
        // many data bytes.
        final ByteBuffer b = ByteBuffer.wrap(written).order(ByteOrder.LITTLE_ENDIAN);
        final List<String> result = new ArrayList<>();
        while (b.hasRemaining())
        {
            final int opcode = b.getShort();
            final byte[] body = new byte[b.getShort()];
            b.get(body);
            result.add(Integer.toHexString(opcode) + "/" + body.length);
            data.writeBytes(body);
        }
        return result;
    }

    @Test
    void drawingGroupGoesOutInChunks() throws IOException
    {
        final EscherDocumentForExcel document = new EscherDocumentForExcel(temp);
        final EscherDrawingSheetForExcel sheet = (EscherDrawingSheetForExcel) document.createSheet();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.writeTo(new EndianWriter(out));
        // Before any shape is added, the drawing group writes no bytes at all.
        assertEquals(0, out.size());

        final byte[] picture = new byte[30000];
        // Seeded random bytes keep the picture the same on every run and too large for one record.
        new Random(1).nextBytes(picture);
        final ExcelShapeParameters shape = new ExcelShapeParameters();
        shape.flags = 0x11;
        shape.blipType = EscherEnums.MSOBLIPTYPE.DIB;
        shape.imageData = picture;
        sheet.addShape(MSOShapeType.pictureFrame, shape);
        // finishDocument comes after the shapes are added and before the group is written.
        document.finishDocument();
        document.writeTo(new EndianWriter(out));
        // The temporary folder passed to the constructor is empty after writing.
        assertEquals(0, temp.list().length);

        final ByteArrayOutputStream group = new ByteArrayOutputStream();
        final List<String> written = records(out.toByteArray(), group);
        // The group comes out as three 0xEB records of 8224 bytes each, the BIFF data limit, then
        // one 0x3C record holding the remaining group.size() − 24672 bytes.
        assertEquals(List.of("eb/8224", "eb/8224", "eb/8224", "3c/" + (group.size() - 3 * 8224)), written);
        final DefaultEscherRecordFactory factory = new DefaultEscherRecordFactory();
        final EscherContainerRecord dgg = (EscherContainerRecord) factory.createRecord(group.toByteArray(), 0);
        dgg.fillFields(group.toByteArray(), 0, factory);
        // The joined data is exactly one container record, with nothing left over.
        assertEquals(group.size(), dgg.getRecordSize());
        final EscherDggRecord fdgg = dgg.getChildById(EscherDggRecord.RECORD_ID);
        assertEquals(2, fdgg.getNumShapesSaved());
        assertEquals(1, fdgg.getDrawingsSaved());
        // The BSE is the first child of the container's second child.
        final EscherBSERecord bse = (EscherBSERecord) ((EscherContainerRecord) dgg.getChild(1)).getChild(0);
        assertEquals(EscherEnums.MSOBLIPTYPE.DIB_CODE, bse.getBlipTypeWin32());
        // The picture bytes come back unchanged across the record split.
        assertArrayEquals(picture, ((EscherBlipRecord) bse.getBlipRecord()).getPicturedata());

        out = new ByteArrayOutputStream();
        document.writeSheet(0, new EndianWriter(out));
        assertEquals("ec", records(out.toByteArray(), new ByteArrayOutputStream()).get(0).split("/")[0]);
        // Sheet 0 starts with an 0xEC record, followed by a 0x5D record of 38 bytes.
        assertEquals("5d/38", records(out.toByteArray(), new ByteArrayOutputStream()).get(1));

        // Passing a sheet of this document to another document built with no folder makes
        // createBlip throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new EscherDocumentForExcel(null).createBlip(sheet, EscherEnums.MSOBLIPTYPE.DIB, picture));
    }

    @Test
    void blipTypesByCode()
    {
        // fromValue maps code 3 to WMF, and maps a code it does not list, such as 0x10, to an
        // entry named unknown.
        assertSame(EscherEnums.MSOBLIPTYPE.WMF, EscherEnums.MSOBLIPTYPE.fromValue(3));
        assertEquals("msoblipWMF", EscherEnums.MSOBLIPTYPE.WMF.toString());
        assertEquals("unknown", EscherEnums.MSOBLIPTYPE.fromValue(0x10).toString());
    }
}
