package com.dranetor.reports.exporters.excel.libs.escher;

import com.dranetor.reports.common.io.EndianWriter;
import com.dranetor.reports.common.io.IEndianWriter;
import com.dranetor.reports.exporters.excel.libs.biff.BIFFConstants;
import com.dranetor.reports.exporters.excel.libs.biff.BIFFRecordBase;
import com.dranetor.reports.exporters.excel.libs.biff.BIFFRecordType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Excel Specific Escher Document.
 */
public final class EscherDocumentForExcel extends EscherDocumentBase
{
    /**
     * This constructor is used to create an object of EscherDocumentForExcel.
     * It does not do anything other then calling the super class constructor.
     */
    public EscherDocumentForExcel(File tmpdir)    
    {
        super(tmpdir);        
    }

    /**
     * @see EscherDocumentBase#finishDocument()
     */
    @Override
    public void finishDocument() throws IOException
    {
        super.completeDocument();
    }

    /**
     * @see EscherDocumentBase#clearDocument()
     */
    @Override
    public void clearDocument()
    {
        super.clearDrawings();
    }

    /**
     * Overrides createSheet in EscherDocumentBase
     *     
     * @see EscherDocumentBase#createSheet()
     * @see EscherDrawingSheetForExcel#initialize()
     */
    @Override
    public EscherSheetBase createSheet()
    {
        // The sheet is initialized before it is registered with the document.
        EscherDrawingSheetForExcel escherDrawingSheetForExcel = new EscherDrawingSheetForExcel(this);
        escherDrawingSheetForExcel.initialize();

        addSheet(escherDrawingSheetForExcel);

        return escherDrawingSheetForExcel;
    }

    /**
     * This writes the drawing group data as BIFF records to the outputWriter.
     * 
     * @param outputWriter The IEndianWriter instance on which the data is written.
     * @exception IOException It is thrown if the data cannot be written.
     */
    public void writeTo(IEndianWriter outputWriter) throws IOException
    {
        // Runs before the drawing count check, so it happens even when nothing is written.
        prepareForWrite();

        // With no drawings, no records are written and no temporary file is created.
        if (getDrawingCount() == 0)
        {
            return;
        }

        //The drawing data goes through a temporary file and is then copied out
        //in chunks: the first three as drawing group records, the rest as
        //continue records.

        //Create a temporary file
        final File tempFile = File.createTempFile("escdoc", "wrt", getTempDirectory());

        try
        {
            //Second, write the escher information to this stream
            final OutputStream tmpOutputStream = new BufferedOutputStream(new FileOutputStream(tempFile));
            try
            {
                // The drawing group is staged in a temporary file so it can be read back in chunks
                // of at most 8224 bytes.
                final EndianWriter endianWriter = new EndianWriter(tmpOutputStream);

                getDrawingGroup().write(endianWriter, true);
                tmpOutputStream.flush();
            }
            finally
            {
                // Closed before reopening the file for reading, so all buffered bytes are on disk;
                // also closed when the write fails.
                tmpOutputStream.close();
            }

            final InputStream tmpIn = new BufferedInputStream(new FileInputStream(tempFile));
            try
            {
                BIFFRecordType opcode = BIFFRecordType.MSODRAWINGGROUP;
                final byte[] buffer = new byte[ BIFFConstants.MAX_RECORD_DATA_LENGTH];
                int nb;
                int i=0;
                do
                {
                    // Chunks 0 to 2 go out as MSODRAWINGGROUP and later ones as CONTINUE. For
                    // example, 30000 bytes give 8224, 8224, 8224 as group records and 5328 as one
                    // continue record.
                    if (i > 2)
                    {
                        opcode = BIFFRecordType.CONTINUE;
                    }
                    nb = tmpIn.read(buffer);
                    if (nb > 0)
                    {
                        BIFFRecordBase.writeRecord(outputWriter, opcode, buffer, 0, nb);
                    }
                    i++;
                }
                while (nb == buffer.length);
            }
            finally
            {
                tmpIn.close();
            }
        }
        finally
        {
            //Get rid of the tempFile, also after a failed read or write.
            tempFile.delete();
        }

    }

    /**
     * This writes the Shape Data records to given IEndianWriter corresponding
     * to Sheet at the given index
     * 
     * @param index        The sheet index
     * @param outputWriter The IEndianWriter instance on which the data is
     *                     written.
     * @exception IOException It is thrown if the data cannot be written.
     */
    public void writeSheet(int index, IEndianWriter outputWriter) throws IOException
    {
        getSheet(index).write(outputWriter);
    }

    /**
     * This method is used to create the necessary blip record and add it to Drawing Data group.
     *
     * @param sheet     The drawing to which the blip needs to be added.
     * @param blipType  The type of data contained in the image byte array
     * @param imageData A Byte Array containing the image data.
     * @return The index of the blip stored for this drawing.
     */
    int createBlip(EscherDrawingSheetForExcel sheet, EscherEnums.MSOBLIPTYPE blipType, byte[] imageData) throws IOException
    {
        //Verify that the sheet is part of this document.
        if (sheet.getDocument() != this)
        {
            // Blips may only be created for sheets whose document is this one.
            throw new IllegalArgumentException("Only sheets in this document can create blips");
        }

        // Returns the index under which the blip was stored.
        return addBlip(blipType, imageData);
    }
}
