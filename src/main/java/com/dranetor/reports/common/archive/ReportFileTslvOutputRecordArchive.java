package com.dranetor.reports.common.archive;

import com.dranetor.reports.common.encryption.RijndaelEncryptionOutputStream;
import com.dranetor.reports.common.filemanagement.RandomAccessPhysicalFile;
import com.dranetor.reports.common.filemanagement.SeekableDataOutput;
import com.dranetor.reports.common.filemanagement.StreamBuilder;
import org.apache.poi.poifs.filesystem.DirectoryEntry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 *
 * See the documentation for method overrides
 *
 * @see com.dranetor.reports.common.archive.OutputRecordArchive
 * @see com.dranetor.reports.common.archive.TslvOutputRecordArchive
 *
 *
 */
public class ReportFileTslvOutputRecordArchive extends TslvOutputRecordArchive
{

    private String outputName = null;
    private DirectoryEntry directory = null;
    // the data is cached in the given output; if none is given, a temp
    // file of our own is used.
    private File tempFile = null;


    public ReportFileTslvOutputRecordArchive(int version, DirectoryEntry directory, String outputName, SeekableDataOutput output) throws IOException, FileNotFoundException
    {
        this(version, directory, outputName, new StreamBuilder.StreamOptions(), output);
    }

    public ReportFileTslvOutputRecordArchive(int version, DirectoryEntry directory, String outputName) throws IOException, FileNotFoundException
    {
        this(version, directory, outputName, new StreamBuilder.StreamOptions(), null);
    }

    public ReportFileTslvOutputRecordArchive(int version, DirectoryEntry directory, String outputName, StreamBuilder.StreamOptions options) throws IOException, FileNotFoundException
    {
        this(version, directory, outputName, options, null);
    }

    /**
     * The options and output fields are assigned before initialize() runs, because it reads
     * this.output to decide whether a temp file is needed.
     */
    private ReportFileTslvOutputRecordArchive(int version, DirectoryEntry directory, String outputName, StreamBuilder.StreamOptions options, SeekableDataOutput output) throws IOException, FileNotFoundException
    {
        // the superclass is initialized with a null data output; the output
        // is set afterwards.
        super(null, version);
        this.directory = directory;
        this.outputName = outputName;
        this.options = options;
        this.output = output;
        initialize();
    }

    private void initialize() throws IOException, FileNotFoundException
    {
        // we don't want short records, because we don't know their lengths.
        setAllowShortLengthFields(false);

        // No caller-supplied output, so the cache goes to a temp file. close() deletes that file
        // after the archive is rewritten.
        if (this.output == null)
        {
            this.tempFile = File.createTempFile("JRCTslv", null);
            this.output = new RandomAccessPhysicalFile(tempFile, "rw");
        }
    }

    @Override
    public void close() throws ArchiveException
    {
        // The rewrite must run before super.close(), since rewriteArchive() reads the cached
        // output and then closes it itself.
        try
        {
            // the cached archive is copied out into the directory stream
            rewriteArchive();
        }
        catch (IOException ioe)
        {
            throw new ArchiveException("JRC00001500", "", ioe);
        }
        finally
        {
            // Runs even when the rewrite fails, so the own temp file is still deleted.
            super.close();
            // if we created the backing file ourselves, we have to delete it here.
            if (this.tempFile != null)
            {
                // A failed delete only trips the assertion. Close still completes.
                if (!this.tempFile.delete())
                {
                    assert false;
                    // we can't do anything useful if we fail to delete the file.
                }
            }
        }
    }

    /**
     * Copies the cache into a second temp file and stores that file in the directory under
     * outputName. The first this.length bytes go across unchanged. Everything after them passes
     * through the optional compression and encryption layers.
     */
    protected void rewriteArchive() throws IOException
    {
        // create a temp file and a random access file...
        File workspace = File.createTempFile("JRCTslv", null);
        RandomAccessPhysicalFile workfile = new RandomAccessPhysicalFile(workspace, "rw");

        try
        {
            InputStream input = this.output.asInputStream();
            byte[] buffer = new byte[1024];
            long bytesLeft = this.length;
            // Reads are capped so the raw copy never goes past this.length. For a length of 2500,
            // the reads are 1024, 1024 and 452.
            int targetSize = (this.length > buffer.length) ? buffer.length : (int)this.length;
            int size = input.read(buffer, 0, targetSize);
            while (size != -1)
            {
                workfile.write(buffer, 0, size);
                bytesLeft -= size;
                if (bytesLeft <= 0)
                {
                    // we're done.
                    break;
                }
                targetSize = (bytesLeft > buffer.length) ? buffer.length : (int)bytesLeft;
                size = input.read(buffer, 0, targetSize);
            }

            OutputStream output = workfile.asOutputStream();
            // The encryption stream wraps the file stream and the deflater wraps the encryption
            // stream, so data is compressed first and then encrypted.
            if (options.encryption.enabled)
            {
                output = new RijndaelEncryptionOutputStream(output, options.encryption.password, options.encryption.salt);
            }

            Deflater workDeflater;
            DeflaterOutputStream compressionStream;
            workDeflater = null;
            compressionStream = null;
            if(options.compress)
            {
                workDeflater = new Deflater();
                compressionStream = new DeflaterOutputStream(output, workDeflater);
                output = compressionStream;
            }

            try
            {
                size = input.read(buffer);
                while (size != -1)
                {
                    // the rest of the cached data is written through the
                    // encryption and compression layers.
                    output.write(buffer, 0, size);
                    size = input.read(buffer);
                }
            }
            finally
            {
                // finish() must come before flush() so the last deflate output reaches the
                // encryption layer. It runs even if a write failed.
                if(compressionStream != null)
                {
                    compressionStream.finish();
                }

                output.flush();

                if (workDeflater != null) // also dispose of deflater
                {
                    // end() releases the deflater's native memory. It comes only after finish(),
                    // which still needs the deflater.
                    workDeflater.end();
                }
            }
            // The directory stream is written only after both layers have been finished and
            // flushed.
            StreamBuilder.writeStream(directory, this.outputName, workfile);
        }
        finally
        {
            // Also on a failed copy, so no file stays open and the work file is deleted.
            workfile.close();
            this.output.close();
            workspace.delete();
        }
    }
}
