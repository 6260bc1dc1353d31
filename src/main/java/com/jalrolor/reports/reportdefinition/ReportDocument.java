/*
 * Keeps one report's definition, summary information, change listeners and command history.
 * executeCommand runs a command and puts it at the front of the undo history. undo moves the front
 * command to the redo history and redo moves it back, so the front of each list is always the next
 * command to undo or redo. Every run, undo and redo sets the modified flag.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.ChangeType;
import com.jalrolor.reports.common.Command;
import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.Document;
import com.jalrolor.reports.common.DocumentSummaryInfo;
import com.jalrolor.reports.common.IDependeeChangedListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * A report being edited: its definition, its summary information, the listeners told of changes,
 * and the history of the commands run on it, which undo() and redo() walk.
 */
public class ReportDocument implements Document
{
    private final ReportDefinition reportDefinition = new ReportDefinition(this);
    // Both summary routes, the Document accessors and getSummaryInfo(), share this object.
    private final DocumentSummaryInfo summaryInfo = new DocumentSummaryInfo();
    private final List<IDependeeChangedListener> listeners = new ArrayList<IDependeeChangedListener>();
    /**
     * Most recent first: addFirst pushes, and getFirst with removeFirst pops.
     */
    private final LinkedList<Command> undoHistory = new LinkedList<Command>();
    private final LinkedList<Command> redoHistory = new LinkedList<Command>();
    private boolean modified;

    public ReportDefinition getReportDefinition()
    {
        return reportDefinition;
    }

    /**
     * Runs a command and records it for undo. A new command ends what could be redone; one that
     * cannot be undone also ends what could be undone.
     */
    public void executeCommand(Command command) throws CrystalException
    {
        // The command runs before any history changes, so if it throws, both histories stay as
        // they were.
        command.doCommand();
        // Redo entries are released, not just dropped, once a new command has succeeded.
        releaseAll(redoHistory);
        if (command.isUndoable())
        {
            undoHistory.addFirst(command);
        }
        else
        {
            releaseAll(undoHistory);
            // A command that is not kept in the history is released at once.
            command.release();
        }
        setModifiedFlag(true);
    }

    /**
     * Undoes the last command; it stays in the undo history if its undo fails.
     */
    public void undo() throws CrystalException
    {
        // On an empty history getFirst throws NoSuchElementException.
        Command command = undoHistory.getFirst();
        command.undoCommand();
        // The command moves only after its undo has returned.
        redoHistory.addFirst(undoHistory.removeFirst());
        setModifiedFlag(true);
    }

    public void redo() throws CrystalException
    {
        Command command = redoHistory.getFirst();
        // If redo throws, the command stays in the redo history.
        command.doCommand();
        undoHistory.addFirst(redoHistory.removeFirst());
        setModifiedFlag(true);
    }

    private static void releaseAll(LinkedList<Command> history)
    {
        while (!history.isEmpty())
        {
            // Each command is released as it is removed, from the front to the back.
            history.removeFirst().release();
        }
    }

    public boolean isModified()
    {
        return modified;
    }

    public void setModifiedFlag(boolean modified)
    {
        // Commands, undo and redo only ever set it to true; clearing it is left to callers of this
        // setter.
        this.modified = modified;
    }

    public void addListener(IDependeeChangedListener listener)
    {
        listeners.add(listener);
    }

    public void notifyAllListeners(ChangeType type, Object data)
    {
        // Listeners are called from a copy of the list, so one may add a listener while being
        // notified without breaking this loop; a listener added now is not called this time.
        for (IDependeeChangedListener listener : new ArrayList<IDependeeChangedListener>(listeners))
        {
            listener.onDependeeChanged(this, type, data);
        }
    }

    public DocumentSummaryInfo getSummaryInfo()
    {
        return summaryInfo;
    }

    public String getTitle()
    {
        return summaryInfo.getTitle();
    }

    public void setTitle(String title)
    {
        summaryInfo.setTitle(title);
    }

    public String getComments()
    {
        return summaryInfo.getComments();
    }

    public void setComments(String comments)
    {
        summaryInfo.setComments(comments);
    }

    public String getAuthor()
    {
        return summaryInfo.getAuthor();
    }

    public void setAuthor(String author)
    {
        summaryInfo.setAuthor(author);
    }

    public String getSubject()
    {
        return summaryInfo.getSubject();
    }

    public void setSubject(String subject)
    {
        summaryInfo.setSubject(subject);
    }

    public String getKeywords()
    {
        return summaryInfo.getKeywords();
    }

    public void setKeywords(String keywords)
    {
        summaryInfo.setKeywords(keywords);
    }

    public Date getCreateDate()
    {
        return summaryInfo.getCreateDate();
    }

    public void setCreateDate(Date createDate)
    {
        summaryInfo.setCreateDate(createDate);
    }

    public Date getLastSaveDate()
    {
        return summaryInfo.getLastSaveDate();
    }

    public void setLastSaveDate(Date lastSaveDate)
    {
        summaryInfo.setLastSaveDate(lastSaveDate);
    }
}
