/*
 * Builds an undoable command that sets three display properties of a text object: the
 * suppress-if-duplicate flag, the suppress-embedded-field-blank-lines flag and the maximum line
 * count. The static create method validates the arguments, builds the command through the private
 * constructor, which stores the new values, and calls initialize before returning it.
 * captureOriginalState reads the target's current three values into the original fields. execute
 * writes the new values and undo writes the originals back, each getting the target through
 * getObject and casting it to TextObject. Each step has entry and exit log calls that run when the
 * logger is enabled at the command log level.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;

import org.apache.log4j.Logger;

public class ChangeTextObjectPropertiesCommand
extends AggregatableChangeObjectCommand {
    private static String commandName = "ChangeTextObjectPropertiesCommand";
    /**
     * The logger name is built from commandName, which is declared first; static initialisation
     * runs in textual order, so commandName is already set and the logger name ends in the command
     * name.
     */
    private static Logger logger = Logger.getLogger("com.jalrolor.reports.reportdefinition.ReportCommand." + ChangeTextObjectPropertiesCommand.commandName);
    /**
     * The original fields hold the values that captureOriginalState reads, and undo restores them.
     * The unprefixed fields hold the requested values that execute applies.
     */
    private boolean originalSuppressIfDuplicate;
    private boolean suppressIfDuplicate;
    private boolean originalSuppressEmbeddedFieldBlankLines;
    private boolean suppressEmbeddedFieldBlankLines;
    private int originalMaxLineCount;
    private int maxLineCount;

    public static AggregatableChangeObjectCommand create(ReportDocument reportDocument, TextObject textObject, boolean suppressIfDuplicate, boolean suppressEmbeddedFieldBlankLines, int maxLineCount, boolean aggregate) throws CrystalException {
        if (logger.isEnabledFor(ReportCommand.logLevel)) {
            Object[] logArgs = new Object[]{"textObj=" + textObject, "suppressIfDuplicate=" + suppressIfDuplicate, "suppressEmbeddedFieldBlankLines=" + suppressEmbeddedFieldBlankLines, "maxLineCount=" + maxLineCount};
            CommandLogHelper.logCall(logger, ReportCommand.logLevel, commandName, null, true, reportDocument, logArgs);
        }
        // The logging above runs before this check, so invalid calls are still logged. A
        // maxLineCount of zero passes; only negative counts, such as -1, are rejected.
        if (reportDocument == null || textObject == null || maxLineCount < 0) {
            throw new InvalidArgumentException();
        }
        AggregatableChangeObjectCommand aggregatableChangeObjectCommand = new ChangeTextObjectPropertiesCommand(reportDocument, textObject, suppressIfDuplicate, suppressEmbeddedFieldBlankLines, maxLineCount, aggregate);
        // This is called before the command is handed out, and the exit log below records the
        // initialised command.
        aggregatableChangeObjectCommand.initialize();
        if (logger.isEnabledFor(ReportCommand.logLevel)) {
            CommandLogHelper.logCall(logger, ReportCommand.logLevel, commandName, aggregatableChangeObjectCommand, false, reportDocument, null);
        }
        return aggregatableChangeObjectCommand;
    }

    @Override
    void onPrepare() {
    }

    @Override
    void captureOriginalState() throws CrystalException {
        if (logger.isEnabledFor(ReportCommand.logLevel)) {
            CommandLogHelper.logCapture(logger, ReportCommand.logLevel, commandName, this, true, this.getDocument());
        }
        TextObject textObject = (TextObject)this.getObject();
        this.originalSuppressIfDuplicate = textObject.isSuppressIfDuplicate();
        this.originalSuppressEmbeddedFieldBlankLines = textObject.isSuppressEmbeddedFieldBlankLines();
        this.originalMaxLineCount = textObject.getMaxLineCount();
        if (logger.isEnabledFor(ReportCommand.logLevel)) {
            CommandLogHelper.logCapture(logger, ReportCommand.logLevel, commandName, this, false, this.getDocument());
        }
    }

    @Override
    protected void execute() throws CrystalException {
        if (logger.isEnabledFor(ReportCommand.logLevel)) {
            CommandLogHelper.logCall(logger, ReportCommand.logLevel, commandName, this, true, this.getDocument());
        }
        TextObject textObject = (TextObject)this.getObject();
        textObject.setSuppressIfDuplicate(this.suppressIfDuplicate);
        textObject.setSuppressEmbeddedFieldBlankLines(this.suppressEmbeddedFieldBlankLines);
        textObject.setMaxLineCount(this.maxLineCount);
        if (logger.isEnabledFor(ReportCommand.logLevel)) {
            CommandLogHelper.logCall(logger, ReportCommand.logLevel, commandName, this, false, this.getDocument());
        }
    }

    @Override
    protected void undo() throws CrystalException {
        if (logger.isEnabledFor(ReportCommand.logLevel)) {
            CommandLogHelper.logRestore(logger, ReportCommand.logLevel, commandName, this, true, this.getDocument());
        }
        TextObject textObject = (TextObject)this.getObject();
        textObject.setSuppressIfDuplicate(this.originalSuppressIfDuplicate);
        textObject.setSuppressEmbeddedFieldBlankLines(this.originalSuppressEmbeddedFieldBlankLines);
        textObject.setMaxLineCount(this.originalMaxLineCount);
        if (logger.isEnabledFor(ReportCommand.logLevel)) {
            CommandLogHelper.logRestore(logger, ReportCommand.logLevel, commandName, this, false, this.getDocument());
        }
    }

    private ChangeTextObjectPropertiesCommand(ReportDocument reportDocument, TextObject textObject, boolean suppressIfDuplicate, boolean suppressEmbeddedFieldBlankLines, int maxLineCount, boolean aggregate) {
        // The aggregate flag goes to the base class unchanged; this class keeps only the three
        // requested values.
        super(reportDocument, commandName, textObject, aggregate);
        this.suppressIfDuplicate = suppressIfDuplicate;
        this.suppressEmbeddedFieldBlankLines = suppressEmbeddedFieldBlankLines;
        this.maxLineCount = maxLineCount;
    }
}
