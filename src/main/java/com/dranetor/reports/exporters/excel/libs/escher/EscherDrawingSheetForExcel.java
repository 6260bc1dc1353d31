/*
 * Collects a worksheet's shapes and writes its drawing as a run of BIFF MSODRAWING records, each
 * followed by the OBJ record of the same shape. completeSheet stores each image shape's picture
 * and keeps the returned index. prepareForWrite then sets drawingId and firstShapeId, and write
 * builds one shape container per shape. The drawing and group container headers go only into the
 * first MSODRAWING record, but their lengths cover the shape containers of all records, so the
 * records together form one drawing stream.
 */
package com.dranetor.reports.exporters.excel.libs.escher;

import com.dranetor.reports.common.io.IEndianWriter;
import com.dranetor.reports.exporters.excel.libs.biff.BIFFRecordBase;
import com.dranetor.reports.exporters.excel.libs.biff.BIFFRecordType;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The drawing of one worksheet. It writes the OfficeArtDgContainer split over MSODRAWING
 * records, each shape's record followed by the OBJ record of its picture.
 */
public final class EscherDrawingSheetForExcel extends EscherSheetBase
{
    /** Standard hyperlink and URL moniker class ids. */
    private static final byte[] CLSID_STD_HLINK = {(byte) 0xD0, (byte) 0xC9, (byte) 0xEA, 0x79, (byte) 0xF9, (byte) 0xBA, (byte) 0xCE, 0x11, (byte) 0x8C, (byte) 0x82, 0x00, (byte) 0xAA, 0x00, 0x4B, (byte) 0xA9, 0x0B};
    private static final byte[] CLSID_URL_MONIKER = {(byte) 0xE0, (byte) 0xC9, (byte) 0xEA, 0x79, (byte) 0xF9, (byte) 0xBA, (byte) 0xCE, 0x11, (byte) 0x8C, (byte) 0x82, 0x00, (byte) 0xAA, 0x00, 0x4B, (byte) 0xA9, 0x0B};

    /** A shape and, once stored, the index of its picture. */
    private static final class Shape
    {
        final MSOShapeType type;
        final ExcelShapeParameters parameters;
        /**
         * 0 means the picture is not stored yet; once it holds a nonzero index, completeSheet
         * leaves the shape alone.
         */
        int blipIndex;

        Shape(MSOShapeType type, ExcelShapeParameters parameters)
        {
            this.type = type;
            this.parameters = parameters;
        }
    }

    private final List<Shape> shapes = new ArrayList<>();

    EscherDrawingSheetForExcel(EscherDocumentForExcel document)
    {
        super(document);
    }

    @Override
    public void initialize()
    {
        // Only the shape list is cleared; drawingId and firstShapeId keep their last values until
        // the next prepareForWrite.
        shapes.clear();
    }

    /**
     * Adds a shape. Its picture goes into the blip store when the document is completed.
     */
    public void addShape(MSOShapeType shapeType, ExcelShapeParameters shapeParameters)
    {
        // Only a reference to the parameters is kept, so changes made to that object before
        // writing show up in the output.
        shapes.add(new Shape(shapeType, shapeParameters));
    }

    @Override
    int getShapeCount()
    {
        return shapes.size();
    }

    @Override
    void completeSheet() throws IOException
    {
        for (Shape shape : shapes)
        {
            // Only image shapes get a blip, and shapes that already have an index are skipped, so
            // completing the sheet twice does not store a picture again.
            if (shape.blipIndex == 0 && (shape.parameters.flags & ExcelShapeParameters.FLAG_IMAGE) != 0)
            {
                shape.blipIndex = ((EscherDocumentForExcel) getDocument()).createBlip(this, shape.parameters.blipType, shape.parameters.imageData);
            }
        }
    }

    @Override
    public void write(IEndianWriter writer) throws IOException
    {
        // Matches prepareForWrite, which gives a sheet without shapes drawingId 0 and no shape
        // ids.
        if (shapes.isEmpty())
        {
            return;
        }
        final byte[][] containers = new byte[shapes.size()][];
        int length = 0;
        for (int i = 0; i < containers.length; i++)
        {
            // Shape ids follow the group shape's id, so the i-th shape gets firstShapeId + 1 + i.
            // Example: firstShapeId 1024 with 3 shapes gives 1025, 1026 and 1027.
            containers[i] = shapeContainer(shapes.get(i), firstShapeId + 1 + i);
            length += containers[i].length;
        }
        // The group shape is an FSPGR record with an empty rectangle and an FSP record carrying
        // firstShapeId.
        final byte[] group = EscherRecords.record(EscherRecords.CONTAINER, 0, EscherConstants.FBT.SP_CONTAINER,
            EscherRecords.record(1, 0, EscherConstants.FBT.SPGR, new byte[16]),
            EscherRecords.record(2, 0, EscherConstants.FBT.SP, EscherRecords.body(8).putInt(firstShapeId).putInt(0x5).array()));
        // The FDG record holds the number of shapes including the group, then the last id used,
        // and its instance is the drawing id. Example: 3 shapes from 1024 give 4 and 1027.
        final byte[] fdg = EscherRecords.record(0, drawingId, EscherConstants.FBT.DG,
            EscherRecords.body(8).putInt(shapes.size() + 1).putInt(firstShapeId + shapes.size()).array());
        // the container headers count the shapes of all the MSODRAWING records
        final int groupLength = group.length + length;
        // The two container headers are built from lengths rather than wrapped around their
        // contents, because the other shape containers go into later records. The DG length covers
        // the FDG, the 8-byte group container header and everything inside that container.
        final byte[] head = EscherRecords.concat(
            EscherRecords.header(EscherRecords.CONTAINER, 0, EscherConstants.FBT.DG_CONTAINER, fdg.length + 8 + groupLength), fdg,
            EscherRecords.header(EscherRecords.CONTAINER, 0, EscherConstants.FBT.SPGR_CONTAINER, groupLength), group);
        for (int i = 0; i < containers.length; i++)
        {
            // Only the first MSODRAWING record carries the headers and the group shape; each later
            // record carries just one shape container.
            final byte[] drawing = i == 0 ? EscherRecords.concat(head, containers[0]) : containers[i];
            BIFFRecordBase.writeRecord(writer, BIFFRecordType.MSODRAWING, drawing, 0, drawing.length);
            // OBJ ids are 1-based positions in the shape list, paired with the shape container
            // just written.
            final byte[] obj = objRecord(i + 1, shapes.get(i).parameters.blipType);
            BIFFRecordBase.writeRecord(writer, BIFFRecordType.OBJ, obj, 0, obj.length);
        }
    }

    /**
     * The SpContainer of a shape: FSP, FOPT, the client anchor and the (empty) client data.
     */
    private static byte[] shapeContainer(Shape shape, int shapeId) throws IOException
    {
        final ExcelShapeParameters sp = shape.parameters;
        final boolean anchored = (sp.flags & ExcelShapeParameters.FLAG_ANCHOR) != 0;
        // fHaveSpt, and fHaveAnchor when anchored
        final byte[] fsp = EscherRecords.record(2, shape.type.code, EscherConstants.FBT.SP,
            EscherRecords.body(8).putInt(shapeId).putInt(anchored ? 0xA00 : 0x800).array());

        // Complex property data is collected separately because it must follow the whole property
        // table.
        final ByteArrayOutputStream complex = new ByteArrayOutputStream();
        // There is room for at most five 6-byte entries: one image entry, two fill entries and two
        // hyperlink entries.
        final ByteBuffer properties = EscherRecords.body(6 * 5);
        if ((sp.flags & ExcelShapeParameters.FLAG_IMAGE) != 0)
        {
            // pib, a blip id
            properties.putShort((short) 0x4104).putInt(shape.blipIndex);
        }
        if ((sp.flags & ExcelShapeParameters.FLAG_FILL) != 0)
        {
            final Color c = sp.fillColour;
            // fillColor, and fFilled with its use bit
            properties.putShort((short) 0x0181).putInt(c.getRed() | c.getGreen() << 8 | c.getBlue() << 16);
            properties.putShort((short) 0x01BF).putInt(0x00100010);
        }
        if ((sp.flags & ExcelShapeParameters.FLAG_HYPERLINK) != 0)
        {
            // pihlShape and wzTooltip, both complex: their data follows the property table
            final byte[] url = (sp.hyperlink + '\0').getBytes(StandardCharsets.UTF_16LE);
            // The link data is the hyperlink class id, two ints, the URL moniker class id, the
            // URL's byte length and then the URL. The property entry stores only the total length
            // of this data.
            final byte[] link = EscherRecords.concat(CLSID_STD_HLINK, EscherRecords.body(8).putInt(2).putInt(0x3).array(),
                CLSID_URL_MONIKER, EscherRecords.body(4).putInt(url.length).array(), url);
            final byte[] tip = (sp.toolTip + '\0').getBytes(StandardCharsets.UTF_16LE);
            properties.putShort((short) 0x8382).putInt(link.length);
            properties.putShort((short) 0x838D).putInt(tip.length);
            complex.write(link);
            complex.write(tip);
        }
        // Each entry takes 6 bytes (a 2-byte id and a 4-byte value), so dividing the bytes written
        // by 6 gives the number of properties set. Example: image and fill give 18 bytes, so 3
        // properties.
        final int count = properties.position() / 6;
        final byte[] table = new byte[properties.position()];
        // flip limits the read to the entries actually put, so the unused space of the 30-byte
        // buffer is not written.
        properties.flip().get(table);
        final byte[] fopt = EscherRecords.record(3, count, EscherConstants.FBT.OPT, table, complex.toByteArray());

        // colL, dxL, rwT, dyT, colR, dxR, rwB, dyB
        final byte[] anchor = !anchored ? new byte[0] : EscherRecords.record(0, 0, EscherConstants.FBT.CLIENT_ANCHOR,
            EscherRecords.body(18).putShort((short) 0).putShort((short) sp.column).putShort((short) sp.startX)
                .putShort((short) sp.row).putShort((short) sp.startY).putShort((short) sp.columnAnchor)
                .putShort(sp.columnOffset).putShort((short) sp.rowAnchor).putShort(sp.rowOffset).array());
        // Without FLAG_ANCHOR the anchor is an empty array and adds no bytes. The client data
        // record is written with an empty body and length 0.
        return EscherRecords.record(EscherRecords.CONTAINER, 0, EscherConstants.FBT.SP_CONTAINER, fsp, fopt, anchor,
            EscherRecords.record(0, 0, EscherConstants.FBT.CLIENT_DATA));
    }

    /**
     * The OBJ record of a picture: FtCmo (picture, locked and printed), FtCf, FtPioGrbit, FtEnd.
     */
    private static byte[] objRecord(int objectId, EscherEnums.MSOBLIPTYPE blipType)
    {
        // EMF and WMF pictures get a different FtCf value from all other picture types.
        final boolean metafile = blipType == EscherEnums.MSOBLIPTYPE.EMF || blipType == EscherEnums.MSOBLIPTYPE.WMF;
        // The 38 bytes are FtCmo (4 + 18), FtCf and FtPioGrbit (4 + 2 each), and a 4-byte zero
        // FtEnd.
        return EscherRecords.body(38)
            .putShort((short) 0x15).putShort((short) 0x12).putShort((short) 8).putShort((short) objectId).putShort((short) 0x6011).put(new byte[12])
            .putShort((short) 0x07).putShort((short) 2).putShort((short) (metafile ? 0x0002 : 0x0009))
            .putShort((short) 0x08).putShort((short) 2).putShort((short) 0x0001)
            .putInt(0).array();
    }
}
