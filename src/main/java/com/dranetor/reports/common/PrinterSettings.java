/*
 * Holds ten ints in a fixed order, turns them into print request attributes on demand, and stores
 * them as one archive record with tag 5, reading them back in the same order. getPaperSizeId maps
 * a Java media name to the paper code kept among those ints.
 */
package com.dranetor.reports.common;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.ITslvInputRecordArchive;
import com.dranetor.reports.common.archive.ITslvOutputRecordArchive;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;

/**
 * Printer settings saved with a report, kept as the fields PrintAttributeBuilder.createAttributes
 * takes: the flags choosing which fields apply, then orientation, paper code, custom paper length
 * and width (tenths of a millimetre), colour, sides, collation, copies and page ranges.
 */
public class PrinterSettings
{
    // the settings' own record, after the printer's record 1 or 3
    private static final int RECORD_TAG = 5;

    /**
     * Indexed in the constructor's parameter order; getPrintRequestAttributes, save and load all
     * rely on that order.
     */
    private final int[] fields;

    PrinterSettings(int systemFlags, int orientation, int paperSizeType, int paperLength, int paperWidth,
            int chromaticityType, int sidesSetting, int isCollated, int copies, int pageRanges)
    {
        this.fields = new int[] {systemFlags, orientation, paperSizeType, paperLength, paperWidth,
                chromaticityType, sidesSetting, isCollated, copies, pageRanges};
    }

    /**
     * Used by load; the array read there is kept as it is, not copied.
     */
    private PrinterSettings(int[] fields)
    {
        this.fields = fields;
    }

    /**
     * A new set on every call, so the caller may change it.
     */
    public PrintRequestAttributeSet getPrintRequestAttributes()
    {
        return PrintAttributeBuilder.createAttributes(fields[0], fields[1], fields[2], fields[3], fields[4],
                fields[5], fields[6], fields[7], fields[8], fields[9]);
    }

    /**
     * The paper code PrintAttributeBuilder reads for a size: 1 letter, 5 legal, 9 A4, 11 A5. Any other
     * size gives 1.
     */
    static int getPaperSizeId(MediaSizeName size)
    {
        if (size == MediaSizeName.NA_LEGAL)
        {
            return 5;
        }
        if (size == MediaSizeName.ISO_A4)
        {
            return 9;
        }
        if (size == MediaSizeName.ISO_A5)
        {
            return 11;
        }
        // Letter and every size not listed, such as ISO A3, give 1.
        return 1;
    }

    void save(ITslvOutputRecordArchive archive) throws ArchiveException
    {
        archive.startRecord(RECORD_TAG, ArchiveConstants.SCHEMA_VERSION, 0);
        // Fields are stored in array order between startRecord and endRecord, so load must read
        // them back in that same order.
        for (int field : fields)
        {
            archive.storeInt(field);
        }
        archive.endRecord();
    }

    static PrinterSettings load(ITslvInputRecordArchive archive) throws ArchiveException
    {
        archive.loadNextRecord(RECORD_TAG, ArchiveConstants.SCHEMA_VERSION, ArchiveConstants.RECORD_TAG_B);
        int[] fields = new int[10];
        for (int i = 0; i < fields.length; i++)
        {
            fields[i] = archive.loadInt();
        }
        // Reading exactly ten ints and then skipping the rest lets a record with extra trailing
        // fields still load.
        archive.skipRestOfRecord();
        return new PrinterSettings(fields);
    }
}
