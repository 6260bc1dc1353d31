/*
 * Builds one log line for each step of a command. Each public log method fixes the step word and
 * passes everything to log. log writes ENTER or EXIT, the step, the command name, the identity
 * hashes of the command and the document, and the argument array when one is given. abbreviate and
 * the format helpers turn texts and collections into the short forms that go into that array.
 */
package com.jalrolor.reports.reportdefinition;

import java.util.Arrays;
import java.util.Collection;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Writes the entry and exit lines commands log around their steps, e.g.
 * "ENTER create SetTextCommand cmd=null args=[text="Bye"]".
 */
final class CommandLogHelper
{
    // Longer texts are cut to this many characters.
    private static final int MAX_TEXT = 40;

    /**
     * No instances; every member is static.
     */
    private CommandLogHelper()
    {
    }

    static void logCreate(Logger logger, Level level, String name, Object cmd, boolean entering, ReportDocument document,
            Object[] args)
    {
        log(logger, level, "create", name, cmd, entering, document, args);
    }

    static void logFactory(Logger logger, Level level, String name, Object cmd, boolean entering,
            ReportDocument document, Object[] args)
    {
        log(logger, level, "create", name, cmd, entering, document, args);
    }

    static void logCall(Logger logger, Level level, String name, Object cmd, boolean entering, ReportDocument document,
            Object[] args)
    {
        log(logger, level, "create", name, cmd, entering, document, args);
    }

    /**
     * This overload writes the step as execute and has no args part.
     */
    static void logCall(Logger logger, Level level, String name, Object cmd, boolean entering, ReportDocument document)
    {
        log(logger, level, "execute", name, cmd, entering, document, null);
    }

    static void logExecute(Logger logger, Level level, String name, Object cmd, boolean entering,
            ReportDocument document)
    {
        log(logger, level, "execute", name, cmd, entering, document, null);
    }

    static void logUndo(Logger logger, Level level, String name, Object cmd, boolean entering, ReportDocument document)
    {
        log(logger, level, "undo", name, cmd, entering, document, null);
    }

    static void logCapture(Logger logger, Level level, String name, Object cmd, boolean entering,
            ReportDocument document)
    {
        log(logger, level, "capture", name, cmd, entering, document, null);
    }

    static void logApply(Logger logger, Level level, String name, Object cmd, boolean entering, ReportDocument document)
    {
        log(logger, level, "apply", name, cmd, entering, document, null);
    }

    static void logRestore(Logger logger, Level level, String name, Object cmd, boolean entering,
            ReportDocument document)
    {
        log(logger, level, "undo", name, cmd, entering, document, null);
    }

    static void logPrepare(Logger logger, Level level, String name, Object cmd, boolean entering,
            ReportDocument document)
    {
        log(logger, level, "prepare", name, cmd, entering, document, null);
    }

    private static void log(Logger logger, Level level, String step, String name, Object cmd, boolean entering,
            ReportDocument document, Object[] args)
    {
        StringBuilder line = new StringBuilder(entering ? "ENTER " : "EXIT ");
        // An identity hash is used, not toString, so the line does not depend on how the command
        // prints itself; a command not created yet shows as null.
        line.append(step).append(' ').append(name).append(" cmd=").append(cmd == null ? "null" : "@" + System.identityHashCode(cmd));
        // The document is not checked; System.identityHashCode gives 0 for null.
        line.append(" doc=@").append(System.identityHashCode(document));
        if (args != null)
        {
            // Each element prints through its own toString, e.g. [text="Bye", index=2].
            line.append(" args=").append(Arrays.toString(args));
        }
        // log4j writes the line only when the logger is enabled for that level.
        logger.log(level, line.toString());
    }

    /**
     * Quotes a text for the log, cut to MAX_TEXT characters.
     */
    static String abbreviate(String text)
    {
        if (text == null)
        {
            // Returned unquoted, so it differs from the text "null", which comes back in quotes.
            return "null";
        }
        // Example: a 45-character text gives its first 40 characters followed by ..., all in
        // quotes; a text of 40 characters is kept whole.
        return '"' + (text.length() > MAX_TEXT ? text.substring(0, MAX_TEXT) + "..." : text) + '"';
    }

    static String formatString(String text)
    {
        return abbreviate(text);
    }

    static String toLogString(Collection collection)
    {
        // Uses the collection's own toString, with no cut at MAX_TEXT.
        return collection == null ? "null" : collection.toString();
    }

    static String formatCollection(Collection collection)
    {
        return toLogString(collection);
    }
}
