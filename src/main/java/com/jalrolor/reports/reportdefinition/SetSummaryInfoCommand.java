/*
 * An undoable command that overwrites a document's summary metadata with the values of a
 * DocumentSummaryInfo. The constructor copies the new values, turning null strings into empty
 * strings and null dates into the current time. capture reads the document's current values into
 * the old* fields, apply writes the new values, and restore writes the old ones back. Title,
 * comments, author, subject, keywords and the create and last-save dates are set through the
 * Document itself; the remaining fields go through the document's summary info object. Each phase
 * writes begin and end log entries when logging is enabled.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.Command;
import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.Document;
import com.jalrolor.reports.common.DocumentSummaryInfo;
import com.jalrolor.reports.common.InvalidArgumentException;

import java.util.Date;

import org.apache.log4j.Logger;

public class SetSummaryInfoCommand extends ReportCommand
{

    private static final String commandName = "SetSummaryInfoCommand";

    private static Logger logger = Logger.getLogger("com.jalrolor.reports.reportdefinition.ReportCommand.SetSummaryInfoCommand");

    /**
     * Each field pair holds the value before the change (old*) and after it. The old* fields stay
     * unset until capture runs, so restore depends on capture having run.
     */
    private String oldTitle;

    private String title;

    private String oldComments;

    private String comments;

    private String oldAuthor;

    private String author;

    private String oldSubject;

    private String subject;

    private String oldKeywords;

    private String keywords;

    private Date oldCreateDate;

    private Date createDate;

    private Date oldLastSaveDate;

    private Date lastSaveDate;

    /**
     * The new thumbnail is taken as given; a null thumbnail is not replaced by a default.
     */
    private byte[] oldThumbnail;

    private byte[] thumbnail;

    private String oldApplicationName;

    private String applicationName;

    private long oldEditTime;

    private long editTime;

    private String oldLastAuthor;

    private String lastAuthor;

    private Date oldLastPrintDate;

    private Date lastPrintDate;

    private int oldNumWords;

    private int numWords;

    private int oldRevisionNumber;

    private int revisionNumber;

    private String oldTemplate;

    private String template;

    /**
     * Null defaults depend on the type. For example, a null title becomes "" and a null last print
     * date becomes the time the command was built, not the time it is applied. Thumbnail, edit
     * time, word count and revision number are copied unchanged.
     */
    private SetSummaryInfoCommand(ReportDocument document, DocumentSummaryInfo documentSummaryInfo)
    {
        super(document, "SetSummaryInfoCommand");
        this.title = documentSummaryInfo.getTitle();
        if (this.title == null)
        {
            this.title = "";
        }
        this.comments = documentSummaryInfo.getComments();
        if (this.comments == null)
        {
            this.comments = "";
        }
        this.author = documentSummaryInfo.getAuthor();
        if (this.author == null)
        {
            this.author = "";
        }
        this.subject = documentSummaryInfo.getSubject();
        if (this.subject == null)
        {
            this.subject = "";
        }
        this.keywords = documentSummaryInfo.getKeywords();
        if (this.keywords == null)
        {
            this.keywords = "";
        }
        this.createDate = documentSummaryInfo.getCreateDate();
        if (this.createDate == null)
        {
            this.createDate = new Date();
        }
        this.lastSaveDate = documentSummaryInfo.getLastSaveDate();
        if (this.lastSaveDate == null)
        {
            this.lastSaveDate = new Date();
        }
        this.thumbnail = documentSummaryInfo.getThumbnail();
        this.applicationName = documentSummaryInfo.getApplicationName();
        if (this.applicationName == null)
        {
            this.applicationName = "";
        }
        this.editTime = documentSummaryInfo.getEditTime();
        this.lastAuthor = documentSummaryInfo.getLastAuthor();
        if (this.lastAuthor == null)
        {
            this.lastAuthor = "";
        }
        this.lastPrintDate = documentSummaryInfo.getLastPrintDate();
        if (this.lastPrintDate == null)
        {
            this.lastPrintDate = new Date();
        }
        this.numWords = documentSummaryInfo.getWordCount();
        this.revisionNumber = documentSummaryInfo.getRevisionNumber();
        this.template = documentSummaryInfo.getTemplate();
        if (this.template == null)
        {
            this.template = "";
        }
    }

    /**
     * The argument's full description is logged before validation, so a null summary info is
     * logged as "null" and then rejected with InvalidArgumentException. Unlike the
     * section-properties command, this method does not call prepare.
     */
    public static Command create(ReportDocument document, DocumentSummaryInfo documentSummaryInfo) throws InvalidArgumentException
    {
        if (SetSummaryInfoCommand.logger.isEnabledFor(logLevel))
        {
            Object[] args = { "newSummaryInfo_=" + describeSummaryInfo(documentSummaryInfo) };
            CommandLogHelper.logCreate(SetSummaryInfoCommand.logger, logLevel, "SetSummaryInfoCommand", null, true, document, args);
        }
        if (document == null || documentSummaryInfo == null)
        {
            throw new InvalidArgumentException();
        }
        SetSummaryInfoCommand command;
        command = new SetSummaryInfoCommand(document, documentSummaryInfo);
        if (SetSummaryInfoCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logCreate(SetSummaryInfoCommand.logger, logLevel, "SetSummaryInfoCommand", command, false, document, null);
        }
        return command;
    }

    @Override
    protected void capture() throws CrystalException
    {
        if (SetSummaryInfoCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logCapture(SetSummaryInfoCommand.logger, logLevel, "SetSummaryInfoCommand", this, true, getDocument());
        }
        // Old values are read without substituting defaults, so a null title or date is saved as
        // null and restore writes null back.
        Document document = getDocument();
        this.oldTitle = document.getTitle();
        this.oldComments = document.getComments();
        this.oldAuthor = document.getAuthor();
        this.oldSubject = document.getSubject();
        this.oldKeywords = document.getKeywords();
        this.oldCreateDate = document.getCreateDate();
        this.oldLastSaveDate = document.getLastSaveDate();
        // Fields that Document does not expose are read from its summary info object; apply and
        // restore fetch that object again.
        DocumentSummaryInfo documentSummaryInfo = document.getSummaryInfo();
        this.oldThumbnail = documentSummaryInfo.getThumbnail();
        this.oldApplicationName = documentSummaryInfo.getApplicationName();
        this.oldEditTime = documentSummaryInfo.getEditTime();
        this.oldLastAuthor = documentSummaryInfo.getLastAuthor();
        this.oldLastPrintDate = documentSummaryInfo.getLastPrintDate();
        this.oldNumWords = documentSummaryInfo.getWordCount();
        this.oldRevisionNumber = documentSummaryInfo.getRevisionNumber();
        this.oldTemplate = documentSummaryInfo.getTemplate();
        if (SetSummaryInfoCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logCapture(SetSummaryInfoCommand.logger, logLevel, "SetSummaryInfoCommand", this, false, getDocument());
        }
    }

    @Override
    protected void apply() throws CrystalException
    {
        if (SetSummaryInfoCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logApply(SetSummaryInfoCommand.logger, logLevel, "SetSummaryInfoCommand", this, true, getDocument());
        }
        Document document = getDocument();
        document.setTitle(this.title);
        document.setComments(this.comments);
        document.setAuthor(this.author);
        document.setKeywords(this.keywords);
        document.setSubject(this.subject);
        document.setCreateDate(this.createDate);
        document.setLastSaveDate(this.lastSaveDate);
        // The new values are set on the document's own summary info object, not on the object
        // passed to create.
        DocumentSummaryInfo documentSummaryInfo = document.getSummaryInfo();
        documentSummaryInfo.setThumbnail(this.thumbnail);
        documentSummaryInfo.setApplicationName(this.applicationName);
        documentSummaryInfo.setEditTime(this.editTime);
        documentSummaryInfo.setLastAuthor(this.lastAuthor);
        documentSummaryInfo.setLastPrintDate(this.lastPrintDate);
        documentSummaryInfo.setWordCount(this.numWords);
        documentSummaryInfo.setRevisionNumber(this.revisionNumber);
        documentSummaryInfo.setTemplate(this.template);
        if (SetSummaryInfoCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logApply(SetSummaryInfoCommand.logger, logLevel, "SetSummaryInfoCommand", this, false, getDocument());
        }
    }

    @Override
    public boolean isUndoable()
    {
        return true;
    }

    @Override
    protected void restore()
    {
        if (SetSummaryInfoCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logRestore(SetSummaryInfoCommand.logger, logLevel, "SetSummaryInfoCommand", this, true, getDocument());
        }
        // Writes back exactly what capture read, nulls included, using the same split between
        // Document and summary info that apply uses.
        Document document = getDocument();
        document.setTitle(this.oldTitle);
        document.setComments(this.oldComments);
        document.setAuthor(this.oldAuthor);
        document.setKeywords(this.oldKeywords);
        document.setSubject(this.oldSubject);
        document.setCreateDate(this.oldCreateDate);
        document.setLastSaveDate(this.oldLastSaveDate);
        final DocumentSummaryInfo info = document.getSummaryInfo();
        info.setThumbnail(this.oldThumbnail);
        info.setThumbnail(this.oldThumbnail);
        info.setApplicationName(this.oldApplicationName);
        info.setEditTime(this.oldEditTime);
        info.setLastAuthor(this.oldLastAuthor);
        info.setLastPrintDate(this.oldLastPrintDate);
        info.setWordCount(this.oldNumWords);
        info.setRevisionNumber(this.oldRevisionNumber);
        info.setTemplate(this.oldTemplate);
        if (SetSummaryInfoCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logRestore(SetSummaryInfoCommand.logger, logLevel, "SetSummaryInfoCommand", this, false, getDocument());
        }
    }

    /**
     * Builds one log line. String values go through formatString, and the text and count getters
     * are appended as returned. A null argument gives "null", so create can log before it rejects
     * the argument. The line also reports character and page counts, which this command never
     * sets.
     */
    private static String describeSummaryInfo(DocumentSummaryInfo documentSummaryInfo)
    {
        if (documentSummaryInfo == null)
        {
            return "null";
        }
        return "DocumentSummaryInfo:" + "<appName=" + CommandLogHelper.formatString(documentSummaryInfo.getApplicationName()) + ">" + "<author=" + CommandLogHelper.formatString(documentSummaryInfo.getAuthor()) + ">" + "<comments=" + CommandLogHelper.formatString(documentSummaryInfo.getComments()) + ">" + "<createDate=" + ((documentSummaryInfo.getCreationDate() == null) ? "null" : CommandLogHelper.formatString(documentSummaryInfo.getCreationDate().toString())) + ">" + "<createDateString=" + documentSummaryInfo.getCreateDateString() + ">" + "<editTime=" + documentSummaryInfo.getEditTimeText() + ">" + "<keywords=" + CommandLogHelper.formatString(documentSummaryInfo.getKeywords()) + ">" + "<lastAuthor=" + CommandLogHelper.formatString(documentSummaryInfo.getLastAuthor()) + ">" + "<lastPrintDate=" + documentSummaryInfo.getLastPrintDateText() + ">" + "<lastSaveDate=" + documentSummaryInfo.getLastSaveDateText() + ">" + "<numChars=" + documentSummaryInfo.getNumChars() + ">" + "<numPages=" + documentSummaryInfo.getNumPages() + ">" + "<numWords=" + documentSummaryInfo.getNumWords() + ">" + "<revNum=" + documentSummaryInfo.getRevNum() + ">" + "<subject=" + CommandLogHelper.formatString(documentSummaryInfo.getSubject()) + ">" + "<template=" + CommandLogHelper.formatString(documentSummaryInfo.getTemplate()) + ">" + "<title=" + CommandLogHelper.formatString(documentSummaryInfo.getTitle()) + ">";
    }
}
