/*
 * Declares the descriptive properties a document exposes, a subset of what DocumentSummaryInfo
 * holds.
 */
package com.jalrolor.reports.common;

import java.util.Date;

/**
 * A document with summary information. The accessors here read and write the same values as
 * getSummaryInfo().
 */
public interface Document
{
    String getTitle();

    void setTitle(String title);

    String getComments();

    void setComments(String comments);

    String getAuthor();

    void setAuthor(String author);

    String getSubject();

    void setSubject(String subject);

    String getKeywords();

    void setKeywords(String keywords);

    Date getCreateDate();

    void setCreateDate(Date createDate);

    Date getLastSaveDate();

    void setLastSaveDate(Date lastSaveDate);

    DocumentSummaryInfo getSummaryInfo();
}
