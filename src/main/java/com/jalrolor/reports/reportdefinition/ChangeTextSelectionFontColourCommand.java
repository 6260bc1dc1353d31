/*
 * Builds a command that applies a font, a colour and character spacing to the character range
 * startPos to endPos of a text object. create logs the call, rejects a null document or text
 * object, checks the range with the validator shared through ChangeTextObjectCommand, and then
 * builds the command. The constructor turns the optional font description and colour into a single
 * FontColourProperties, using the report definition's font manager. execute passes that bundle,
 * the spacing and the range to the text object. It then tells the document's listeners that the
 * object changed and marks the document modified.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.ChangeType;
import com.jalrolor.reports.common.Command;
import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.FontDesc;
import com.jalrolor.reports.common.FontManager;
import com.jalrolor.reports.common.InvalidArgumentException;
import com.jalrolor.reports.reportdefinition.changeDataInformation.ChangeObjectData;

import java.awt.Color;

import org.apache.log4j.Logger;

public class ChangeTextSelectionFontColourCommand
extends ChangeTextObjectCommand {
    private static String commandName = "ChangeTextSelectionFontColourCommand";
    private static Logger logger = Logger.getLogger("com.jalrolor.reports.reportdefinition.ReportCommand." + ChangeTextSelectionFontColourCommand.commandName);
    private FontColourProperties fontColourProperties;
    private int characterSpacing;
    private int startPos;
    private int endPos;

    private ChangeTextSelectionFontColourCommand(ReportDocument reportDocument, TextObject textObject, FontDesc fontDesc, Color color, int characterSpacing, int startPos, int endPos, boolean aggregate) {
        super(reportDocument, commandName, textObject, aggregate);
        // Without a font description, only the font manager is given. The colour is set only when
        // one is supplied, so a null colour leaves whatever FontColourProperties starts with.
        if (fontDesc == null) {
            this.fontColourProperties = new FontColourProperties(reportDocument.getReportDefinition().getFontManager());
            if (color != null) {
                this.fontColourProperties.setColour(color);
            }
        } else {
            FontManager fontManager = reportDocument.getReportDefinition().getFontManager();
            // With a description, the manager resolves it to a font through getFont. The colour is
            // passed as given, even when it is null.
            this.fontColourProperties = new FontColourProperties(fontManager, fontManager.getFont(fontDesc), color);
        }
        this.characterSpacing = characterSpacing;
        this.startPos = startPos;
        this.endPos = endPos;
    }

    public static Command create(ReportDocument reportDocument, TextObject textObject, FontDesc fontDesc, Color color, int characterSpacing, int startPos, int endPos, boolean aggregate) throws CrystalException {
        if (logger.isEnabledFor(ReportCommand.logLevel)) {
            Object[] logArgs = new Object[]{"textObject=" + textObject, "fontDescription=" + fontDesc, "fontColour=" + color, "characterSpacing=" + characterSpacing, "startPos=" + startPos, "endPos=" + endPos};
            CommandLogHelper.logCall(logger, ReportCommand.logLevel, commandName, null, true, reportDocument, logArgs);
        }
        if (reportDocument == null || textObject == null) {
            throw new InvalidArgumentException();
        }
        // This runs before construction, so a range it rejects produces no command.
        ChangeTextObjectCommand.selectionValidator.validate(startPos, endPos);
        ChangeTextSelectionFontColourCommand command = new ChangeTextSelectionFontColourCommand(reportDocument, textObject, fontDesc, color, characterSpacing, startPos, endPos, aggregate);
        if (logger.isEnabledFor(ReportCommand.logLevel)) {
            CommandLogHelper.logCall(logger, ReportCommand.logLevel, commandName, command, false, reportDocument, null);
        }
        return command;
    }

    @Override
    protected void execute() throws CrystalException {
        if (logger.isEnabledFor(ReportCommand.logLevel)) {
            CommandLogHelper.logCall(logger, ReportCommand.logLevel, commandName, this, true, this.getDocument());
        }
        TextObject textObject = (TextObject)this.getObject();
        textObject.applySelectionFontColour(this.fontColourProperties, this.characterSpacing, this.startPos, this.endPos);
        // This is sent after the change is applied, so listeners that read the text object see the
        // new formatting.
        this.getDocument().notifyAllListeners(ChangeType.objectChanged, new ChangeObjectData(textObject));
        this.getDocument().setModifiedFlag(true);
        if (logger.isEnabledFor(ReportCommand.logLevel)) {
            CommandLogHelper.logCall(logger, ReportCommand.logLevel, commandName, this, false, this.getDocument());
        }
    }
}
