/*
 * A plain holder of a document's summary properties. Each field is set and read through its
 * accessor, and the older-named getters and text forms read the same fields.
 */
package com.jalrolor.reports.common;

import java.util.Date;

/**
 * The summary properties of a document: descriptive texts, dates, counts and a thumbnail.
 */
public class DocumentSummaryInfo
{
    /**
     * All fields start at Java defaults: null for texts, dates and thumbnail, and 0 for counts and
     * edit time.
     */
    private String title;
    private String comments;
    private String author;
    private String subject;
    private String keywords;
    /**
     * The Date objects are kept as the setters receive them, so mutating one later changes this
     * summary too.
     */
    private Date createDate;
    private Date lastSaveDate;
    /**
     * The array is stored and returned as given, not copied, so the caller's changes show here.
     */
    private byte[] thumbnail;
    private String applicationName;
    // Total editing time in minutes.
    private long editTime;
    private String lastAuthor;
    private Date lastPrintDate;
    private int wordCount;
    private int revisionNumber;
    private String template;
    private int numChars;
    private int numPages;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getComments()
    {
        return comments;
    }

    public void setComments(String comments)
    {
        this.comments = comments;
    }

    public String getAuthor()
    {
        return author;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }

    public String getSubject()
    {
        return subject;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    public String getKeywords()
    {
        return keywords;
    }

    public void setKeywords(String keywords)
    {
        this.keywords = keywords;
    }

    public Date getCreateDate()
    {
        return createDate;
    }

    public void setCreateDate(Date createDate)
    {
        this.createDate = createDate;
    }

    public Date getLastSaveDate()
    {
        return lastSaveDate;
    }

    public void setLastSaveDate(Date lastSaveDate)
    {
        this.lastSaveDate = lastSaveDate;
    }

    public byte[] getThumbnail()
    {
        return thumbnail;
    }

    public void setThumbnail(byte[] thumbnail)
    {
        this.thumbnail = thumbnail;
    }

    public String getApplicationName()
    {
        return applicationName;
    }

    public void setApplicationName(String applicationName)
    {
        this.applicationName = applicationName;
    }

    public long getEditTime()
    {
        return editTime;
    }

    public void setEditTime(long editTime)
    {
        this.editTime = editTime;
    }

    public String getLastAuthor()
    {
        return lastAuthor;
    }

    public void setLastAuthor(String lastAuthor)
    {
        this.lastAuthor = lastAuthor;
    }

    public Date getLastPrintDate()
    {
        return lastPrintDate;
    }

    public void setLastPrintDate(Date lastPrintDate)
    {
        this.lastPrintDate = lastPrintDate;
    }

    public int getWordCount()
    {
        return wordCount;
    }

    public void setWordCount(int wordCount)
    {
        this.wordCount = wordCount;
    }

    public int getRevisionNumber()
    {
        return revisionNumber;
    }

    public void setRevisionNumber(int revisionNumber)
    {
        this.revisionNumber = revisionNumber;
    }

    public String getTemplate()
    {
        return template;
    }

    public void setTemplate(String template)
    {
        this.template = template;
    }

    // The older names and text forms below serve logging.

    public Date getCreationDate()
    {
        // Reads the same field as getCreateDate.
        return createDate;
    }

    public int getNumWords()
    {
        // Reads the same field as getWordCount.
        return wordCount;
    }

    public int getRevNum()
    {
        // Reads the same field as getRevisionNumber.
        return revisionNumber;
    }

    public int getNumChars()
    {
        return numChars;
    }

    public int getNumPages()
    {
        return numPages;
    }

    public String getCreateDateString()
    {
        // String.valueOf gives "null" for an unset date, and otherwise Date.toString in the JVM's
        // zone, such as "Fri Mar 05 13:04:05 UTC 2021".
        return String.valueOf(createDate);
    }

    public String getLastSaveDateText()
    {
        // Same text form as getCreateDateString, so an unset date also reads "null".
        return String.valueOf(lastSaveDate);
    }

    public String getLastPrintDateText()
    {
        return String.valueOf(lastPrintDate);
    }

    public String getEditTimeText()
    {
        // Hours and zero-padded minutes from the minute count: 125 gives "2:05" and 59 gives
        // "0:59"; hours do not wrap, so 1500 gives "25:00".
        return String.format("%d:%02d", editTime / 60, editTime % 60);
    }
}
