/*
 * A command that sets a text object's text to a given string. create logs the arguments, rejects a
 * null document, text object or text, and builds the command without calling prepare. apply casts
 * the base class's target object back to TextObject and sets the stored text, with a log entry
 * before and after. This class overrides only apply; the other command phases come from
 * ChangeTextObjectCommand.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.Command;
import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;

import org.apache.log4j.Logger;

public class SetTextCommand extends ChangeTextObjectCommand
{

    private String text;

    private static String commandName;

    private static Logger logger;

    /**
     * visualizedCharacters is passed to the base constructor only; this class never reads it.
     */
    private SetTextCommand(ReportDocument document, TextObject textObject, String newText, boolean visualizedCharacters)
    {
        super(document, SetTextCommand.commandName, textObject, visualizedCharacters);
        this.text = newText;
    }

    /**
     * Only null text is rejected, so an empty string is a valid new text.
     */
    public static Command create(ReportDocument document, TextObject textObject, String newText, boolean visualizedCharacters) throws CrystalException
    {
        if (SetTextCommand.logger.isEnabledFor(logLevel))
        {
            Object[] args = { "targetTextObject=" + textObject, "newText=" + CommandLogHelper.formatString(newText) };
            CommandLogHelper.logCreate(SetTextCommand.logger, logLevel, SetTextCommand.commandName, null, true, document, args);
        }
        if (document == null || textObject == null || newText == null)
        {
            throw new InvalidArgumentException();
        }
        SetTextCommand command = new SetTextCommand(document, textObject, newText, visualizedCharacters);
        if (SetTextCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logCreate(SetTextCommand.logger, logLevel, SetTextCommand.commandName, command, false, document, null);
        }
        return command;
    }

    @Override
    protected void apply() throws CrystalException
    {
        if (SetTextCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logApply(SetTextCommand.logger, logLevel, SetTextCommand.commandName, this, true, getDocument());
        }
        ((TextObject)getTargetObject()).setText(this.text);
        if (SetTextCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logApply(SetTextCommand.logger, logLevel, SetTextCommand.commandName, this, false, getDocument());
        }
    }

    static
    {
        SetTextCommand.commandName = "SetTextCommand";

        SetTextCommand.logger = Logger.getLogger("com.jalrolor.reports.reportdefinition.ReportCommand." + SetTextCommand.commandName);
    }
}
