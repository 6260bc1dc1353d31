package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;
import com.jalrolor.reports.common.asserts.CrystalAssert;

import java.util.Collection;
import java.util.Collections;

import org.apache.log4j.Logger;

/**
 * Set the report part bookmarks for an object.
 *
 */
public class SetReportPartBookmarkCommand extends ReportCommand
{
    /**
     * Command name
     */
    private static String commandName = "SetReportPartBookmarkCommand";

    /**
     * Logger
     */
    private static Logger logger = Logger.getLogger(
            ReportCommand.class.getName() + "." + commandName);

    /**
     * The object.
     */
    private ReportObjectReference reportObjectRef;

    /**
     * The original bookmarks for the object.
     */
    private Collection originalBookmarks;

    /**
     * The new bookmarks for the object.
     */
    private Collection newBookmarks;

    /**
     * Factory method to create a ReportCommand to set the report part
     * bookmarks of the report.
     *
     * @param doc <code>ReportDocument</code>
     * @param bookmarks The new bookmarks
     * @return ReportCommand
     * @exception InvalidArgumentException
     * <code>ReportDocument</code>
     */
    public static ReportCommand create(ReportDocument doc,
                       Collection bookmarks)
    throws
        InvalidArgumentException
    {
        if (logger.isEnabledFor(logLevel))
        {
            Object[] args = {"formattingAttributes="
                             + CommandLogHelper.toLogString(bookmarks)};
            CommandLogHelper.logFactory(logger, logLevel, commandName,
                        null, true, doc, args);
        }

        // Checked twice: by the assert and by the explicit test, which still applies when asserts
        // are off.
        CrystalAssert.assertTrue(doc != null && bookmarks != null);

        if (doc == null || bookmarks == null)
        {
            throw new InvalidArgumentException();
        }

        // A null object makes the command act on the report definition's own bookmark instead of
        // an object's.
        ReportCommand cmd = new SetReportPartBookmarkCommand(doc, null, bookmarks);
        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logFactory(logger, logLevel, commandName,
                         cmd, false, doc, null);
        }
        return cmd;
    }

    /**
     * Factory method to create a ReportCommand to set the report part
     * bookmarks for a report object in the document.
     *
     * @param doc <code>ReportDocument</code>
     * @param reportObj The object to set the report part bookmark on
     * @param bookmarks The new bookmarks
     * @return ReportCommand
     * @exception InvalidArgumentException
     * <code>ReportDocument</code>
     */
    public static ReportCommand create(ReportDocument doc,
                       ReportObject reportObj,
                       Collection bookmarks)
    throws
        InvalidArgumentException
    {
        if (logger.isEnabledFor(logLevel))
        {
            Object[] args = {"reportObject=" + reportObj,
                             "formattingAttributes="
                             + CommandLogHelper.toLogString(bookmarks)};
            CommandLogHelper.logFactory(logger, logLevel, commandName,
                        null, true, doc, args);
        }

        CrystalAssert.assertTrue(doc != null && bookmarks != null);

        if (doc == null || bookmarks == null)
        {
            throw new InvalidArgumentException();
        }

        // reportObj may also be null here, which behaves like the report-level factory.
        ReportCommand cmd = new SetReportPartBookmarkCommand(doc, reportObj, bookmarks);
        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logFactory(logger, logLevel, commandName,
                         cmd, false, doc, null);
        }
        return cmd;
    }


    /**
     * Use one of the factory methods.
     */
    private SetReportPartBookmarkCommand(ReportDocument doc,
                     ReportObject reportObj,
                     Collection bookmarks)
    {
        super(doc, commandName);
        if (reportObj != null)
        {
            // Keeps a reference rather than the object. It is resolved against the definition
            // store each time the object is needed.
            reportObjectRef = doc.getReportDefinition().createReference(reportObj);
        }
        // This is a read-only view of the caller's collection, so later changes made through the
        // caller's own handle still show up here.
        newBookmarks = Collections.unmodifiableCollection(bookmarks);
    }

    /**
     * Always undoable.
     */
    @Override
    public boolean isUndoable()
    {
	       return true;
    }

    private ReportObject getReportObject()
    {
        if (reportObjectRef != null)
        {
            return getDefinitionStore().resolveReference(reportObjectRef);
        }
        else
        {
            return null;
        }
    }


    /**
     * Prepare
     */
    @Override
    protected void prepare() throws CrystalException
    {
        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logPrepare(logger, logLevel, commandName,
                          this, true, getDocument());
        }

        ReportPartBookmark bookmark = null;
        if (reportObjectRef != null)
        {
            ReportObject reportObj = getReportObject();
            // Only field and text objects are expected to carry report part bookmarks.
            CrystalAssert.assertTrue(reportObj instanceof FieldObject ||
                         reportObj instanceof TextObject);
            bookmark = reportObj.getReportPartBookmark();
        }
        else
        {
            bookmark = getDocument().getReportDefinition().getReportPartBookmark();
        }

        // With no existing bookmark, originalBookmarks stays null and undo takes the clearing
        // branch of applyBookmarks.
        if (bookmark != null)
        {
            originalBookmarks = bookmark.getEntries();
        }

        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logPrepare(logger, logLevel, commandName,
                          this, false, getDocument());
        }
    }


    /**
     * Execute
     */
    @Override
    protected void execute() throws CrystalException
    {
        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logExecute(logger, logLevel, commandName,
                         this, true, getDocument());
        }

        // The factories reject a null collection, so execute always takes the non-null branch of
        // applyBookmarks.
        applyBookmarks(newBookmarks);

        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logExecute(logger, logLevel, commandName,
                         this, false, getDocument());
        }
    }

    /**
     * Apply this operation as an undo.
     */
    @Override
    protected void undo() throws CrystalException
    {
        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logUndo(logger, logLevel, commandName,
                         this, true, getDocument());
        }

        applyBookmarks(originalBookmarks);

        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logUndo(logger, logLevel, commandName,
                         this, false, getDocument());
        }
    }

    /**
     * Apply the bookmarks to the object being bookmarked.
     *
     * @param bookmarks The list of all report part bookmarks for the object.
     */
    private void applyBookmarks(Collection bookmarks)
    throws
        CrystalException
    {
        ReportObject reportObj = getReportObject();
        // A null collection clears the bookmark and any other replaces it. reportObj is null for
        // the report-level command and is passed on as is.
        if (bookmarks != null)
        {
            getDefinitionStore().setReportPartBookmarks(reportObj, bookmarks);
        }
        else
        {
            getDefinitionStore().setReportPartBookmark(reportObj, null);
        }
    }
}
