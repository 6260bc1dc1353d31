package com.dranetor.reports.common;

import com.jalrolor.reports.common.asserts.CrystalAssert;

import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.attribute.Attribute;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;
import javax.print.attribute.standard.SheetCollate;
import javax.print.attribute.standard.Sides;

/**
 * Helper class for building print request attribute sets from Crystal's printer settings
 */
final class PrintAttributeBuilder 
{
    /**
     * Creates a new print request attribute set from Crystal's printer attributes.
     * The bits of systemFlags select which of the other arguments are applied.
     * @return the new attribute set
     */
    static PrintRequestAttributeSet createAttributes(
            int systemFlags,
            int orientation,
            int paperSizeType,
            int paperLength,
            int paperWidth,
            int chromaticityType,
            int sidesSetting,
            int isCollated,
            int copies,
            int pageRanges) 
    {
        // A new set is built on every call, so callers may add to or change it freely.
        PrintRequestAttributeSet prset = new HashPrintRequestAttributeSet();
        
        // Bit 0x1 turns on orientation. The orientation must then be ORIENTATION_PORTRAIT or
        // ORIENTATION_LANDSCAPE; any other value only asserts and adds nothing.
        if ((systemFlags & 0x1) != 0) {
            addOrientation(prset, orientation);
        }
        
        boolean bPaperSize = (systemFlags & 0x2) != 0;
        boolean bPaperLength = (systemFlags & 0x4) != 0;
        boolean bPaperWidth = (systemFlags & 0x8) != 0;

        // detect whether this is a custom printer size or one of the standard sizes (Letter, A4, etc)
        if (bPaperLength && bPaperWidth) {
            // A custom size needs both the 0x4 and 0x8 bits. When both are set it takes priority
            // over bit 0x2, and paperSizeType is ignored.
            addCustomPaperSize(prset, paperLength, paperWidth);
        } else if (bPaperSize) {
            // Reached only when the two custom-size bits are not both set.
            addPaperSize(prset, paperSizeType);
        }
        
        // Bit 0x800 selects chromaticity and bit 0x1000 selects sides. Each is applied
        // independently of the other bits.
        if ((systemFlags & 0x800) != 0) {
            addChromaticity(prset, chromaticityType);
        }
        
        if ((systemFlags & 0x1000) != 0) {
            addSides(prset, sidesSetting);
        }
        
        boolean bCollated = (systemFlags & 0x400) != 0;
        boolean bCopies = (systemFlags & 0x2000) != 0;
        
        // Bits 0x2000 and 0x400 together choose one of three handlers. isCollated reaches
        // addCollateOption only when 0x2000 is clear.
        if (bCopies) {
            if (bCollated) {
                addCopiesOption(prset, copies, pageRanges);
            } else {
                addReservedOption(prset, pageRanges);
            }
        } else if (bCollated) {
            addCollateOption(prset, isCollated);
        }
        
        return prset;
    }

    /**
     * Adds a Media Sheet orientation to a PrintRequestAttributeSet
     *
     * @param prset The print request attribute set to add to
     * @param orientation orientation setting: 1 for portrait, 2 for landscape
     * @see PrintRequestAttributeSet
     */
    private static void addOrientation(PrintRequestAttributeSet prset, int orientation) {
        // The case labels are the ArchiveConstants values 1 and 2, so changing those constants
        // changes which input codes are accepted.
        switch (orientation) {
            case ArchiveConstants.ORIENTATION_PORTRAIT:
                prset.add(OrientationRequested.PORTRAIT);
                break;
            case ArchiveConstants.ORIENTATION_LANDSCAPE:
                prset.add(OrientationRequested.LANDSCAPE);
                break;
            default:
                CrystalAssert.ASSERT(false, "Printer orientation type is unknown");
        }
    }

    /**
     * Adds a Media Sheet type size to a PrintRequestAttributeSet
     *
     * @param prset The print request attribute set to add to
     * @param paperSizeType paper size: 1 letter, 5 legal, 9 A4, 11 A5
     */
    private static void addPaperSize(PrintRequestAttributeSet prset, int paperSizeType) {
        // These are matched as literal codes 1, 5, 9 and 11. The PAPER_* values in
        // ArchiveConstants are not used here.
        switch (paperSizeType) {
            case 1:
                prset.add(MediaSizeName.NA_LETTER);
                break;
            case 5:
                prset.add(MediaSizeName.NA_LEGAL);
                break;
            case 9:
                prset.add(MediaSizeName.ISO_A4);
                break;
            case 11:
                prset.add(MediaSizeName.ISO_A5);
                break;
            default:
                CrystalAssert.ASSERT(false, "Paper size type is unknown");
        }
    }

    /**
     * Adds a Media Sheet custom size to a PrintRequestAttributeSet
     * @param prset The print request attribute set to add to
     * @param paperLength The vertical length of the media sheet (in tenths of a millimetre)
     * @param paperWidth The horizontal width of the media sheet (in tenths of a millimetre)
     */
    private static void addCustomPaperSize(PrintRequestAttributeSet prset, int paperLength, int paperWidth) {
        // Inputs are in tenths of a millimetre, so dividing by 10 gives millimetres: width 2100
        // and length 2970 become 210 x 297 mm. findMedia takes width first, then length, and
        // returns the closest standard size name.
        MediaSizeName paperSize = MediaSize.findMedia((float)(paperWidth/10.0),(float)(paperLength/10.0), MediaSize.MM);
        prset.add(paperSize);        
    }


    /**
     * Adds a chromaticity to a PrintRequestAttributeSet
     * @param prset The print request attribute set to add to
     * @param chromaticityType 1 for monochrome, 2 for color
     */
    private static void addChromaticity(PrintRequestAttributeSet prset, int chromaticityType) {
        switch (chromaticityType) {
            case 1:
                prset.add(Chromaticity.MONOCHROME);
                break;
            case 2:
                prset.add(Chromaticity.COLOR);
                break;
            default:
                CrystalAssert.ASSERT(false, "Chromaticity type is unknown");
        }
    }

    /**
     * Adds a Sides orientation to a PrintRequestAttributeSet
     * @param prset The print request attribute set to add to
     * @param sidesSetting 1 one sided, 2 two sided long edge, 3 two sided short edge
     */
    private static void addSides(PrintRequestAttributeSet prset, int sidesSetting) {
        switch (sidesSetting) {
            case 1:
                prset.add(Sides.ONE_SIDED);
                break;
            case 2:
                prset.add(Sides.TWO_SIDED_LONG_EDGE);
                break;
            case 3:
                prset.add(Sides.TWO_SIDED_SHORT_EDGE);
                break;
            default:
                CrystalAssert.ASSERT(false, "Page side setting is unknown");
        }
    }

    // Not applied.
    private static void addCopiesOption(PrintRequestAttributeSet prset, int copies, int pageRanges) {
    }

    // Not applied.
    private static void addReservedOption(PrintRequestAttributeSet prset, int pageRanges) {
    }

    // Not applied.
    private static void addCollateOption(PrintRequestAttributeSet prset, int collateOption) {
    }

    static void printWithAttributes(Printable printable, PrintRequestAttributeSet attr, PrinterBase printer)
    throws PrinterException
    {
        // Categories are stripped first, so only the kept categories from attr can override the
        // printer's own settings below.
        removeUnsupportedAttributes(attr);
        
        // Start from the printer's own settings, then add the requested attributes.
        PrinterSettings pset = printer.getPrinterSettings();
        // With no stored printer settings, start from an empty set.
        PrintRequestAttributeSet psetattr = pset == null ?
                new HashPrintRequestAttributeSet() :
                pset.getPrintRequestAttributes();
        // addAll replaces any attribute of the same category, so requested values win over the
        // printer's settings.
        if (attr != null)
            psetattr.addAll(attr);
        // A printable area is supplied only when neither source already gave one.
        if (!psetattr.containsKey(MediaPrintableArea.class)) {
            Paper paper = printer.getPageFormat().getPaper();
            // Paper dimensions are in points (1/72 inch), so dividing by 72 gives inches, and
            // 25400 is the MediaPrintableArea inch unit. A 612 x 792 point sheet becomes 8.5 x 11
            // inches at origin 0,0, covering the whole sheet.
            psetattr.add(new MediaPrintableArea(0F, 0F, (float)(paper.getWidth() / 72D), (float)(paper.getHeight() / 72D), 25400));
        }
        
        PrinterJob job = printer.getPrinterJob();
        
        // The printable must be set before print is called, because the job renders through it.
        job.setPrintable(printable);
        job.print(psetattr);
    }
    
    private static void removeUnsupportedAttributes(PrintRequestAttributeSet attr) {
        if (attr == null)
            return;
        
        // Loops over a snapshot array, because categories are removed from attr during the loop.
        Attribute[] attributes = attr.toArray();
        for (int i = 0 ; i < attributes.length ; ++i ) {
            Class category = attributes[i].getCategory();
            // Only copies, destination, page ranges, collation and job name survive. Every other
            // category, such as orientation, media, chromaticity and sides, is removed.
            if (category == Copies.class ||
                category == Destination.class ||
                category == PageRanges.class ||
                category == SheetCollate.class ||
                category == JobName.class)
                    continue;
            attr.remove(category);
        }
        
        return;
    }
}
