/*
 * Writes the document-level drawing group from the sheet and blip lists that the document shares
 * with it. It first totals the clusters, shape ids and drawings of every sheet that has a drawing
 * id. It then writes the FDGG header, followed by one cluster entry per 1024 ids. After that come
 * the blip store, made of each blip's BSE record when asked for, and fixed default properties and
 * split menu colours. It relies on prepareForWrite having set each sheet's drawingId and
 * firstShapeId.
 */
package com.dranetor.reports.exporters.excel.libs.escher;

import com.dranetor.reports.common.io.IEndianWriter;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * The drawing group of a document: the OfficeArtDggContainer with the shape id clusters of all
 * drawings and the blip store.
 */
public final class EscherDrawingGroup
{
    private final List<EscherSheetBase> sheets;
    private final List<EscherBlip> blips;

    EscherDrawingGroup(List<EscherSheetBase> sheets, List<EscherBlip> blips)
    {
        this.sheets = sheets;
        this.blips = blips;
    }

    public void write(IEndianWriter writer, boolean includeBlipStore) throws IOException
    {
        // FDGG: one FIDCL (drawing id, ids used) per cluster of 1024 shape ids
        int clusters = 0;
        int shapes = 0;
        int drawings = 0;
        int spidMax = 0;
        for (EscherSheetBase sheet : sheets)
        {
            if (sheet.drawingId > 0)
            {
                clusters += sheet.getClusterCount();
                // Each drawing also uses an id for its group shape, hence the +1.
                shapes += sheet.getShapeCount() + 1;
                drawings++;
                // spidMax is one past the highest id a sheet uses, because the group shape takes
                // firstShapeId and the shapes take the next getShapeCount() ids. Example:
                // firstShapeId 1024 with 3 shapes gives 1028.
                spidMax = Math.max(spidMax, sheet.firstShapeId + sheet.getShapeCount() + 1);
            }
        }
        // The body is 16 header bytes plus 8 for each cluster entry. The loop below puts
        // ceil((shapes+1)/1024) entries per sheet, which equals getClusterCount, so the buffer is
        // filled exactly.
        final ByteBuffer dgg = EscherRecords.body(16 + 8 * clusters).putInt(spidMax).putInt(clusters + 1).putInt(shapes).putInt(drawings);
        for (EscherSheetBase sheet : sheets)
        {
            // Example: a sheet with 1500 shapes uses 1501 ids and writes two entries, (drawingId,
            // 1024) and (drawingId, 477). Sheets without a drawing id write none.
            for (int used = sheet.drawingId > 0 ? sheet.getShapeCount() + 1 : 0; used > 0; used -= EscherSheetBase.CLUSTER_SIZE)
            {
                dgg.putInt(sheet.drawingId).putInt(Math.min(used, EscherSheetBase.CLUSTER_SIZE));
            }
        }

        byte[] blipStore = new byte[0];
        // When the caller excludes the blip store or there are no pictures, the store is left out
        // entirely rather than written empty. When written, its instance is the number of entries.
        if (includeBlipStore && !blips.isEmpty())
        {
            final byte[][] entries = new byte[blips.size()][];
            for (int i = 0; i < entries.length; i++)
            {
                entries[i] = blips.get(i).toBSE();
            }
            blipStore = EscherRecords.record(EscherRecords.CONTAINER, entries.length, EscherConstants.FBT.BSTORE_CONTAINER, entries);
        }

        // default shape properties (text, fill and line colours) and the split menu colours
        final byte[] options = EscherRecords.body(18).putShort((short) 0x00BF).putInt(0x00080008)
            .putShort((short) 0x0181).putInt(0x08000041).putShort((short) 0x01C0).putInt(0x08000040).array();
        final byte[] menuColours = EscherRecords.body(16).putInt(0x0800000D).putInt(0x0800000C).putInt(0x08000017).putInt(0x100000F7).array();

        // The container length is the total of its parts, so an empty blip store adds no bytes to
        // it.
        writer.write(EscherRecords.record(EscherRecords.CONTAINER, 0, EscherConstants.FBT.DGG_CONTAINER,
            EscherRecords.record(0, 0, EscherConstants.FBT.DGG, dgg.array()),
            blipStore,
            EscherRecords.record(3, 3, EscherConstants.FBT.OPT, options),
            EscherRecords.record(0, 4, EscherConstants.FBT.SPLIT_MENU_COLORS, menuColours)));
    }
}
