/*
 * Holds a document's sheets and the shared blip store, and gives out drawing and shape ids before
 * writing. Subclasses create sheets and register them with addSheet. Sheets store pictures through
 * addBlip, which shares a picture already stored under the same blip type and uid and counts one
 * more reference to it. prepareForWrite must run before any sheet or the drawing group is written,
 * because it completes every sheet and then sets each sheet's drawingId and firstShapeId.
 * getDrawingGroup gives the group writer the same sheet and blip lists this document holds.
 */
package com.dranetor.reports.exporters.excel.libs.escher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An Escher (OfficeArt) document: the drawings of its sheets and the pictures they share.
 */
public abstract class EscherDocumentBase
{
    private final File tempDirectory;
    private final List<EscherSheetBase> sheets = new ArrayList<>();
    /**
     * A blip's 1-based position in this list is the id that shapes refer to, so entries here are
     * only appended, or all cleared at once.
     */
    private final List<EscherBlip> blips = new ArrayList<>();

    /**
     * @param tempDirectory where the document stages data while writing, or null for the
     *                      system's temporary directory
     */
    protected EscherDocumentBase(File tempDirectory)
    {
        this.tempDirectory = tempDirectory;
    }

    public abstract void finishDocument() throws IOException;

    public abstract void clearDocument();

    public abstract EscherSheetBase createSheet();

    /**
     * Puts the pictures of all sheets into the blip store.
     */
    protected void completeDocument() throws IOException
    {
        for (EscherSheetBase sheet : sheets)
        {
            sheet.completeSheet();
        }
    }

    /**
     * Empties every sheet and the blip store. The sheets stay in the document.
     */
    protected void clearDrawings()
    {
        for (EscherSheetBase sheet : sheets)
        {
            sheet.initialize();
        }
        blips.clear();
    }

    protected void addSheet(EscherSheetBase sheet)
    {
        sheets.add(sheet);
    }

    /**
     * Completes the document and gives each sheet with shapes its drawing id and its clusters
     * of shape ids, the first cluster being 1.
     */
    protected void prepareForWrite() throws IOException
    {
        completeDocument();
        int drawingId = 0;
        // Cluster 0 is never given out, so the ids of the first sheet with shapes start at 1024.
        int cluster = 1;
        for (EscherSheetBase sheet : sheets)
        {
            // Drawing ids are 1-based and consecutive over the sheets with shapes, while empty
            // sheets get 0 for both ids and take no cluster. Example with sheets of 3, 0 and 1500
            // shapes: the first gets drawing 1 and firstShapeId 1024 and takes (3+1024)/1024 = 1
            // cluster. The second gets 0 and 0. The third gets drawing 2 and firstShapeId 2048 and
            // takes (1500+1024)/1024 = 2 clusters.
            sheet.drawingId = sheet.getShapeCount() > 0 ? ++drawingId : 0;
            sheet.firstShapeId = sheet.drawingId > 0 ? cluster * EscherSheetBase.CLUSTER_SIZE : 0;
            cluster += sheet.drawingId > 0 ? sheet.getClusterCount() : 0;
        }
    }

    /**
     * The number of sheets that hold shapes.
     */
    public int getDrawingCount()
    {
        int count = 0;
        for (EscherSheetBase sheet : sheets)
        {
            // This counts the same sheets that prepareForWrite gives a nonzero drawingId, but it
            // reads the shape counts, so it holds even before prepareForWrite runs.
            count += sheet.getShapeCount() > 0 ? 1 : 0;
        }
        return count;
    }

    public File getTempDirectory()
    {
        return tempDirectory;
    }

    public EscherDrawingGroup getDrawingGroup()
    {
        // Each call builds a new group that keeps references to this document's lists, so it
        // writes whatever they hold when its write is called.
        return new EscherDrawingGroup(sheets, blips);
    }

    public EscherSheetBase getSheet(int index)
    {
        return sheets.get(index);
    }

    /**
     * Stores a picture in the blip store. A picture that is there already is shared.
     *
     * @return the 1-based index of the blip
     */
    protected int addBlip(EscherEnums.MSOBLIPTYPE blipType, byte[] imageData) throws IOException
    {
        // The blip is built before the search because its uid is what duplicates are matched on;
        // when a match is found, this new object is dropped.
        final EscherBlip blip = new EscherBlip(blipType, imageData);
        for (int i = 0; i < blips.size(); i++)
        {
            final EscherBlip stored = blips.get(i);
            // Both the type and the uid must match. Example: storing the same picture bytes twice
            // with the same type returns 1 both times and raises the first entry's reference count
            // by one.
            if (stored.type == blipType && Arrays.equals(stored.uid, blip.uid))
            {
                stored.references++;
                return i + 1;
            }
        }
        blips.add(blip);
        return blips.size();
    }
}
