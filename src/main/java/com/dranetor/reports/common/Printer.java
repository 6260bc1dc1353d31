/*
 * Describes a report's printer: whether it is the default one, its descriptive texts, its
 * resolutions and default paper, the settings saved with it, and printing. PrinterBase.load reads
 * back what saveSettings writes. The ids from getDefaultPaperSize use the same codes as
 * PrinterSettings.getPaperSizeId.
 */
package com.dranetor.reports.common;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.ITslvOutputRecordArchive;
import com.jalrolor.reports.common.SaveLoadException;

import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.print.attribute.PrintRequestAttributeSet;

/**
 * The printer choice saved with a report: the default printer or a named one.
 */
public interface Printer
{
    boolean isDefaultPrinter();

    /**
     * Writes the printer choice and its settings to an archive.
     */
    void saveSettings(ITslvOutputRecordArchive archive) throws SaveLoadException, ArchiveException;

    String getDescription();

    String getLocation();

    String getComment();

    /**
     * The cross feed and feed resolution in dots per inch, or null if unknown.
     */
    int[] getResolutions();

    /**
     * The paper size id (1 letter, 5 legal, 9 A4, 11 A5) of the printer's default paper.
     */
    int getDefaultPaperSize();

    /**
     * The settings saved with the report, or null if there are none.
     */
    PrinterSettings getPrinterSettings();

    /**
     * Prints with this printer's settings; of the given attributes only copies, destination, page
     * ranges, collation and job name are applied.
     */
    void print(Printable printable, PrintRequestAttributeSet attributes) throws PrinterException;
}
