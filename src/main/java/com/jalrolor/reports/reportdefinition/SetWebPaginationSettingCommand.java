/*
 * An undoable command that sets a report's web pagination settings in the definition store. The
 * settings are the change-web-page flag, the dissociate-with-printer flag, the web page size and
 * four margin formulas. create logs the arguments and builds the command. capture saves the
 * store's current flags, page size and margin formulas; apply sets the new values; restore puts
 * the saved values back and then calls notifyChanged on the store. apply sets the margins as four
 * separate formulas, while restore puts them back as the single MarginFormulas object that capture
 * saved.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.Command;
import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.TwipSize;

import org.apache.log4j.Logger;

public class SetWebPaginationSettingCommand extends ReportCommand
{

    /**
     * The static initializer sets this to "SetWebPagePropertiesCommand", not the class name. The
     * logger's name is built from it, so log configuration must use that name.
     */
    private static String commandName;

    private static Logger logger;

    /**
     * The saved* fields are filled by capture and read by restore, so restore needs capture to
     * have run first.
     */
    private MarginFormulas savedMarginFormulas;

    private boolean savedChangeWebPageSetting;

    private boolean savedDissociateWithPrinter;

    private TwipSize savedPageSize;

    /**
     * These fields hold the new values passed to create; apply writes them to the store unchanged.
     */
    private boolean changeWebPageSetting;

    private boolean dissociateWithPrinter;

    private TwipSize pageSize;

    private FormulaFieldDefinition leftFormula;

    private FormulaFieldDefinition topFormula;

    private FormulaFieldDefinition rightFormula;

    private FormulaFieldDefinition bottomFormula;

    /**
     * The only argument check is an assert on document, and it runs only when assertions are
     * enabled. A null page size or formula is passed to the store as is.
     */
    public static Command create(ReportDocument document, boolean changeWebPageSetting, boolean dissociateWithPrinter, TwipSize pageSize, FormulaFieldDefinition leftFormula, FormulaFieldDefinition topFormula, FormulaFieldDefinition rightFormula, FormulaFieldDefinition bottomFormula)
    {
        if (SetWebPaginationSettingCommand.logger.isEnabledFor(logLevel))
        {
            Object[] args = { "change web page settting =" + changeWebPageSetting, "is dissociate with printer =" + dissociateWithPrinter, "pageSize=" + pageSize, "left =" + leftFormula, "top =" + topFormula, "right =" + rightFormula, "bottom =" + bottomFormula };
            CommandLogHelper.logCreate(SetWebPaginationSettingCommand.logger, logLevel, SetWebPaginationSettingCommand.commandName, null, true, document, args);
        }
        assert document != null;
        Command command = new SetWebPaginationSettingCommand(document, changeWebPageSetting, dissociateWithPrinter, pageSize, leftFormula, topFormula, rightFormula, bottomFormula);
        if (SetWebPaginationSettingCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logCreate(SetWebPaginationSettingCommand.logger, logLevel, SetWebPaginationSettingCommand.commandName, command, false, document, null);
        }
        return command;
    }

    private SetWebPaginationSettingCommand(ReportDocument document, boolean changeWebPageSetting, boolean dissociateWithPrinter, TwipSize pageSize, FormulaFieldDefinition leftFormula, FormulaFieldDefinition topFormula, FormulaFieldDefinition rightFormula, FormulaFieldDefinition bottomFormula)
    {
        super(document, SetWebPaginationSettingCommand.commandName);
        this.changeWebPageSetting = changeWebPageSetting;
        this.dissociateWithPrinter = dissociateWithPrinter;
        this.pageSize = pageSize;
        this.leftFormula = leftFormula;
        this.topFormula = topFormula;
        this.rightFormula = rightFormula;
        this.bottomFormula = bottomFormula;
    }

    @Override
    public boolean isUndoable()
    {
        return true;
    }

    @Override
    protected void capture() throws CrystalException
    {
        if (SetWebPaginationSettingCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logCapture(SetWebPaginationSettingCommand.logger, logLevel, SetWebPaginationSettingCommand.commandName, this, true, getDocument());
        }
        // Reads the store's four current values before apply changes them.
        this.savedChangeWebPageSetting = getDefinitionStore().isChangeWebPageSetting();
        this.savedDissociateWithPrinter = getDefinitionStore().isDissociateWithPrinter();
        this.savedPageSize = getDefinitionStore().getWebPageSize();
        this.savedMarginFormulas = getDefinitionStore().getMarginFormulas();
        if (SetWebPaginationSettingCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logCapture(SetWebPaginationSettingCommand.logger, logLevel, SetWebPaginationSettingCommand.commandName, this, false, getDocument());
        }
    }

    @Override
    protected void apply() throws CrystalException
    {
        // Writes no log entries. Margins are passed as four formulas to setMargins, whereas
        // restore uses setMarginFormulas with the saved object.
        DefinitionStore definitionStore = this.getDefinitionStore();
        definitionStore.setChangeWebPageSetting(this.changeWebPageSetting);
        definitionStore.setDissociateWithPrinter(this.dissociateWithPrinter);
        definitionStore.setWebPageSize(this.pageSize);
        definitionStore.setMargins(this.leftFormula, this.topFormula, this.rightFormula, this.bottomFormula);
    }

    @Override
    protected void restore() throws CrystalException
    {
        if (SetWebPaginationSettingCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logRestore(SetWebPaginationSettingCommand.logger, logLevel, SetWebPaginationSettingCommand.commandName, this, true, getDocument());
        }
        getDefinitionStore().setChangeWebPageSetting(this.savedChangeWebPageSetting);
        getDefinitionStore().setDissociateWithPrinter(this.savedDissociateWithPrinter);
        getDefinitionStore().setWebPageSize(this.savedPageSize);
        getDefinitionStore().setMarginFormulas(this.savedMarginFormulas);
        // Runs after all four values are back, so listeners see the restored state as a whole.
        getDefinitionStore().notifyChanged();
        if (SetWebPaginationSettingCommand.logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logRestore(SetWebPaginationSettingCommand.logger, logLevel, SetWebPaginationSettingCommand.commandName, this, false, getDocument());
        }
    }

    static
    {
        SetWebPaginationSettingCommand.commandName = "SetWebPagePropertiesCommand";

        SetWebPaginationSettingCommand.logger = Logger.getLogger("com.jalrolor.reports.reportdefinition.ReportCommand." + SetWebPaginationSettingCommand.commandName);
    }
}
