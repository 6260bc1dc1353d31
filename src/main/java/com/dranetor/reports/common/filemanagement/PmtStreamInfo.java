package com.dranetor.reports.common.filemanagement;

/**
 * Describes the document stream a pmt temp file is saved as: the stream takes the file's name,
 * its title adds the content type, and its length is 0 until it is set.
 */
public class PmtStreamInfo
{
    private String fileName;
    private int contentType;
    private int streamLength = 0;

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public void setContentType(int contentType)
    {
        this.contentType = contentType;
    }

    public void setStreamLength(int streamLength)
    {
        this.streamLength = streamLength;
    }

    public String getStreamName()
    {
        return fileName;
    }

    public String getStreamTitle()
    {
        return fileName + " (" + contentType + ")";
    }

    public int getStreamLength()
    {
        return streamLength;
    }
}
