/*
 * Offers at most one print service, the first PostScript stream service the JDK provides, writing
 * through FileAppender. It is built once on first use and then shared; when no such factory
 * exists, every lookup yields null or an empty array, and multi-document services are never
 * offered.
 */
package com.dranetor.reports.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;

/**
 * Stand-in for the default printer device, for machines that have none. The JDK finds it through
 * its own service lookup (META-INF/services) after the system's printers, so a real default
 * printer still wins. It is the JDK's PostScript stream print service, appending to the file named
 * by the system property "standin.printer.file" (default: standin-printer.ps in the temp directory).
 */
public class StandInPrintServiceLookup extends PrintServiceLookup
{
    private static PrintService service;

    private static synchronized PrintService service()
    {
        if (service == null)
        {
            StreamPrintServiceFactory[] factories = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                    DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript");
            service = factories.length == 0 ? null : factories[0].getPrintService(new FileAppender());
        }
        return service;
    }

    @Override
    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes)
    {
        PrintService ps = service();
        boolean fits = ps != null && (flavor == null || ps.isDocFlavorSupported(flavor))
                && (attributes == null || ps.getUnsupportedAttributes(flavor, attributes) == null);
        return fits ? new PrintService[] {ps} : new PrintService[0];
    }

    @Override
    public PrintService[] getPrintServices()
    {
        return getPrintServices(null, null);
    }

    @Override
    public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes)
    {
        return new MultiDocPrintService[0];
    }

    @Override
    public PrintService getDefaultPrintService()
    {
        return service();
    }

    // Opens the file for each write, so every job's output lands in it whatever the job closes.
    private static class FileAppender extends OutputStream
    {
        @Override
        public void write(int b) throws IOException
        {
            write(new byte[] {(byte) b}, 0, 1);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException
        {
            File file = new File(System.getProperty("standin.printer.file",
                    new File(System.getProperty("java.io.tmpdir"), "standin-printer.ps").getPath()));
            try (OutputStream out = new FileOutputStream(file, true))
            {
                out.write(b, off, len);
            }
        }
    }
}
