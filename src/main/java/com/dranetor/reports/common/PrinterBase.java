/*
 * Implements the shared side of a printer: it holds optional PrinterSettings, reads a saved
 * printer choice by its record tag, and builds print jobs and page formats. Subclasses supply
 * their own print service and default page format. resolvePrintService falls back to the system
 * services when the printer has none, and getPageFormat lays the paper and orientation of the
 * settings over the default format.
 */
package com.dranetor.reports.common;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.BadSchemaException;
import com.dranetor.reports.common.archive.ITslvInputRecordArchive;
import com.dranetor.reports.common.archive.ITslvOutputRecordArchive;
import com.dranetor.reports.common.archive.RecordInfo;
import com.jalrolor.reports.common.CommonResources;
import com.jalrolor.reports.common.SaveLoadException;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

/**
 * Common part of the printers: the optional settings, their save and load, and the print job.
 */
public abstract class PrinterBase implements Printer
{
    /**
     * Null when the printer has no saved settings; getPageFormat then keeps the default format.
     */
    private PrinterSettings printerSettings;

    PrinterBase()
    {
    }

    PrinterBase(PrinterSettings ps)
    {
        this.printerSettings = ps;
    }

    /**
     * The default printer, with no settings of its own.
     */
    public static Printer getDefaultPrinter()
    {
        return new DefaultPrinter();
    }

    /**
     * Reads a printer choice as saveSettings writes it: record 1 for the default printer, record 3
     * for a named one.
     */
    public static Printer load(ITslvInputRecordArchive archive) throws SaveLoadException, ArchiveException
    {
        // The tag is read before anything else and chooses which loader reads the rest of the
        // archive.
        int tag = archive.loadAnyRecord(new RecordInfo()).typeCode;
        switch (tag)
        {
            case 1:
                return DefaultPrinter.loadSettings(archive);
            case 3:
                return DefaultPrinter.loadNamedSettings(archive);
            default:
                // Any other tag means the archive does not hold a printer choice at this point,
                // and loading stops with a schema error.
                throw new BadSchemaException("", "", CommonResources.getFactory(), "BadSchema",
                        "tag " + tag + " where 1 or 3 was expected");
        }
    }

    public PrinterSettings getPrinterSettings()
    {
        return printerSettings;
    }

    public void print(Printable printable, PrintRequestAttributeSet attributes) throws PrinterException
    {
        // This printer is passed along with the caller's attributes; Printer.print states which of
        // those attributes are applied.
        PrintAttributeBuilder.printWithAttributes(printable, attributes, this);
    }

    /**
     * This printer's own print service, or null if it has none.
     */
    abstract PrintService getPrintService();

    abstract PageFormat getDefaultPageFormat();

    /**
     * The service to ask for capabilities: this printer's own, else the system default, else the
     * first one found. Never null.
     */
    PrintService resolvePrintService()
    {
        PrintService service = getPrintService();
        if (service == null)
        {
            // A printer without its own service is measured against the system default.
            service = PrintServiceLookup.lookupDefaultPrintService();
        }
        if (service == null)
        {
            PrintService[] all = PrintServiceLookup.lookupPrintServices(null, null);
            if (all.length == 0)
            {
                throw new IllegalStateException("No print service is available");
            }
            // With no default, the first service listed is used, and an empty list is an error.
            service = all[0];
        }
        return service;
    }

    void savePrinterSettings(ITslvOutputRecordArchive archive) throws SaveLoadException, ArchiveException
    {
        // Requires settings to be present: the field is used without a null check.
        printerSettings.save(archive);
    }

    void loadPrinterSettings(ITslvInputRecordArchive archive) throws SaveLoadException, ArchiveException
    {
        printerSettings = PrinterSettings.load(archive);
    }

    /**
     * A new job bound to this printer's service.
     */
    PrinterJob getPrinterJob() throws PrinterException
    {
        PrinterJob job = PrinterJob.getPrinterJob();
        // setPrintService throws PrinterException when the service does not support the job, and
        // resolvePrintService throws IllegalStateException when no service exists.
        job.setPrintService(resolvePrintService());
        return job;
    }

    /**
     * As getPrinterJob, but null when no job can be made.
     */
    PrinterJob createPrinterJob()
    {
        try
        {
            return getPrinterJob();
        }
        catch (PrinterException | RuntimeException e)
        {
            // Both of getPrinterJob's failures, no service and an unsuitable one, come back as
            // null.
            return null;
        }
    }

    /**
     * The page to print on: the default page format with the paper size and orientation of the
     * settings, if any.
     */
    PageFormat getPageFormat()
    {
        PageFormat format = getDefaultPageFormat();
        if (printerSettings == null)
        {
            return format;
        }
        PrintRequestAttributeSet attributes = printerSettings.getPrintRequestAttributes();
        Media media = (Media) attributes.get(Media.class);
        // Only a named media size can be measured. Other Media, such as a tray, or a name without
        // a known size leave the paper untouched.
        MediaSize size = media instanceof MediaSizeName ? MediaSize.getMediaSizeForName((MediaSizeName) media) : null;
        if (size != null)
        {
            // the paper is in points, 72 to the inch, with the whole sheet imageable
            Paper paper = format.getPaper();
            // A4, about 8.27 by 11.69 inches, gives about 595 by 842 points.
            double width = size.getX(MediaSize.INCH) * 72.0;
            double height = size.getY(MediaSize.INCH) * 72.0;
            paper.setSize(width, height);
            paper.setImageableArea(0, 0, width, height);
            format.setPaper(paper);
        }
        // Only landscape is applied; any other request leaves the default format's orientation as
        // it was.
        if (attributes.get(OrientationRequested.class) == OrientationRequested.LANDSCAPE)
        {
            format.setOrientation(PageFormat.LANDSCAPE);
        }
        return format;
    }
}
