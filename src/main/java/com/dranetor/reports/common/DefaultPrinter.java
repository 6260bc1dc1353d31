package com.dranetor.reports.common;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.ITslvInputRecordArchive;
import com.dranetor.reports.common.archive.ITslvOutputRecordArchive;
import com.jalrolor.reports.common.SaveLoadException;

import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.PrinterResolution;

/**
 * Printer object for the default printer. This is a virtual object that represents the default printer.
 */
class DefaultPrinter extends PrinterBase {
    // Cached PageFormat for the default printer.  This object is cloned before being returned.
    private static PageFormat defaultPageFormat;

    /**
     * The default Printer
     */
    private static final PrintService defaultPrintService;

    static {
        // Looked up once, when the class loads, and shared by all instances. A printer change made
        // later is not seen, and the value is null when no default printer exists.
        defaultPrintService = PrintServiceLookup.lookupDefaultPrintService();
    }

    /**
     * Lazily filled caches; null means the value has not been found yet.
     */
    private PrinterResolution resolution = null;
    private MediaSizeName paperSize = null;

    //Empty Default Constructor
    DefaultPrinter() {
        //Empty Constructor
    }

    //Constructor with a PrinterSettings
    DefaultPrinter(PrinterSettings ps) {
        super(ps);
    }

    @Override
    public boolean isDefaultPrinter() {
        return true;
    }

    @Override
    PrintService getPrintService() {
        return defaultPrintService;
    }

    /**
     * Save this object's settings to an archive
     * @param archive The archive to which the settings should be written
     */
    @Override
    public void saveSettings(ITslvOutputRecordArchive archive) throws SaveLoadException, ArchiveException {
        // Write the record.
        archive.startRecord(1, ArchiveConstants.SCHEMA_VERSION, 1);
        // The flag is written before the settings so the loader knows whether to read them.
        boolean haveSettings = getPrinterSettings() != null;
        archive.storeBoolean(haveSettings);
        archive.endRecord();

        // If we have them, write the associated PrinterSettings object.
        if (haveSettings) {
            savePrinterSettings(archive);
        }

        // Write the terminating blank record.
        archive.startRecord(2, ArchiveConstants.SCHEMA_VERSION, 0);
        // The empty tag-2 record ends the object. loadFields expects it after the optional
        // settings.
        archive.endRecord();
    }

    /**
     * Loads printer settings object from the given archive
     * @param archive The archive from which the printer settings should be read
     * @return A new DefaultPrinter
     */
    public static Printer loadSettings(ITslvInputRecordArchive archive)
            throws SaveLoadException, ArchiveException {
        DefaultPrinter result = new DefaultPrinter();
        result.loadFields(archive);
        return result;
    }

    private void loadFields(ITslvInputRecordArchive archive)
            throws SaveLoadException, ArchiveException {
        // Read the record.
        boolean haveSettings = archive.loadBoolean();

        // Skips whatever else the record holds, because record size may vary; the archive requires
        // this after every record read.
        archive.skipRestOfRecord();

        // If we have them, load the associated PrinterSettings object.
        if (haveSettings) {
            // The read order must mirror saveSettings: the flag record, then the optional
            // settings, then the terminator.
            loadPrinterSettings(archive);
        }

        // Scan past anything which might be in the terminating blank record.
        archive.loadNextRecord(2, ArchiveConstants.SCHEMA_VERSION, ArchiveConstants.RECORD_TAG_B);
        // Any fields carried by the terminator are skipped.
        archive.skipRestOfRecord();
    }

    /**
     * Loads printer settings object from the given archive
     * @param archive The archive from which the printer settings should be read
     * @return A new DefaultPrinter
     */
    public static Printer loadNamedSettings(ITslvInputRecordArchive archive)
            throws SaveLoadException, ArchiveException {
        DefaultPrinter result = new DefaultPrinter();
        result.loadNamedFields(archive);
        return result;
    }

    private void loadNamedFields(ITslvInputRecordArchive archive)
            throws SaveLoadException, ArchiveException {
        // Read the record.
        boolean haveSettings = archive.loadBoolean();
        // These three strings are read and discarded. This printer still reports an empty
        // description and location.
        String dummyName = archive.loadString();
        String dummyDescription = archive.loadString();
        String dummyLocation = archive.loadString();
        archive.skipRestOfRecord();

        // If we have them, load the associated PrinterSettings object.
        if (haveSettings) {
            loadPrinterSettings(archive);
        }

        // Scan past anything which might be in the terminating blank record.
        archive.loadNextRecord(4, ArchiveConstants.SCHEMA_VERSION,
                ArchiveConstants.RECORD_TAG_B);
        // Named records end with a tag-4 terminator rather than tag 2.
        archive.skipRestOfRecord();
    }

    /**
     * The default printer has no description; returns an empty string.
     */
    @Override
    public String getDescription() {
        return "";
    }

    /**
     * The default printer has no location; returns an empty string.
     */
    @Override
    public String getLocation() {
        return "";
    }

    /**
     * The default printer has no comment; returns an empty string.
     */
    @Override
    public String getComment() {
        return "";
    }

    /**
     * Returns the default resolution (cross feed and feed, in dots per inch) of the default printer.
     * If the resolution cannot be determined then null is returned.
     */
    @Override
    public int[] getResolutions() {
        if (resolution == null) {
            // A missing default is not cached, so the lookup is retried on every call.
            resolution = (PrinterResolution) resolvePrintService().getDefaultAttributeValue(PrinterResolution.class);
        }
        if(resolution == null) {
            return null;
        } else {
            return resolution.getResolution(PrinterResolution.DPI);
        }
    }

    /**
     * Returns the id of the default paper size of the default printer.
     */
    @Override
    public int getDefaultPaperSize() {
        // Media that is not a MediaSizeName returns id 1 without caching, so the lookup repeats on
        // the next call. The assert fires only when assertions are enabled.
        if (paperSize == null) {
            Media value = (Media)resolvePrintService().getDefaultAttributeValue(Media.class);
            if (value instanceof MediaSizeName) {
                paperSize = (MediaSizeName)value;
            }
            else {
                assert false : "Unable to recognize default printer paper size";
                return 1;
            }
        }
        return PrinterSettings.getPaperSizeId(paperSize);
    }

    /**
     * Returns a PageFormat object which represents the current default page format for the default printer.
     */
    @Override
    PageFormat getDefaultPageFormat() {
        // Locks on the class because the cached format is static and shared by all instances.
        synchronized (DefaultPrinter.class) {
            // Cache the default page format.
            if (defaultPageFormat == null) {
                // A null result is not cached, so creation is retried on the next call.
                defaultPageFormat = createDefaultPageFormat();
            }

            assert defaultPageFormat != null : "Unable to get default page format";

            if (defaultPageFormat == null) {
                // Fallback used when no printer job could be created.
                return new PageFormat();
            } else {
                // Cloned so callers cannot change the shared cached format.
                return (PageFormat) defaultPageFormat.clone();
            }
        }
    }

    private PageFormat createDefaultPageFormat() {
        PrinterJob pj = createPrinterJob();
        return (pj == null) ? null : pj.defaultPage();
    }
}
