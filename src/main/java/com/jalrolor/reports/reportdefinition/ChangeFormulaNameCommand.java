package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.Command;

import org.apache.log4j.Logger;

public class ChangeFormulaNameCommand extends FieldRenameCommand
{
    private static String commandName = "ChangeFormulaNameCommand";
    /**
     * The logger sits under ReportCommand's logger name, so logging settings for that name also
     * cover this command.
     */
    private static Logger logger = Logger.getLogger(ReportCommand.class.getName() + "."
                    + commandName);

    /**
     * Create the actual formula name change command
     * @param reportDocument
     * @param formulaName The name of the formula
     * @param newName the new name
     * @return the command object
     * @throws ReportModificationException
     */
    public static Command createCommand( final ReportDocument reportDocument, String formulaName,
                    String newName ) throws ReportModificationException
    {
        // The check is guarded so the argument strings are built only when this level is enabled.
        if (logger.isEnabledFor(commandLogLevel))
        {
            Object[] args = { "oldName=" + formulaName, "newName=" + newName };
            CommandLogHelper.logCreate(logger, commandLogLevel, commandName, null, true, reportDocument,
                            args);
        }

        ChangeFormulaNameCommand cmd = new ChangeFormulaNameCommand(reportDocument, formulaName, newName);
        // Invalid names throw here, before the second log entry is written.
        cmd.validateNames();

        if (logger.isEnabledFor(commandLogLevel))
        {
            CommandLogHelper.logCreate(logger, commandLogLevel, commandName, cmd, false,
                            reportDocument, null);
        }

        return cmd;
    }
    
    
    /**
     * constructor for formula name change command
     * @param reportDocument
     * @param formulaName
     * @param newName
     */
    private ChangeFormulaNameCommand( final ReportDocument reportDocument, String formulaName,
                    String newName )
    {
        super("Formula", reportDocument, formulaName, newName);
    }    

    /**
     * find the field with a given name
     * @param fieldName
     * @return the FieldDefinition
     */
    @Override
    final FieldDefinition findField( final String fieldName )
    {
        return getReportDefinition().getFieldManager().findFormulaByName(fieldName);        
    }
    
    
    /**
     * @see FieldRenameCommand#applyFieldName(FieldDefinition, String)
     */
    @Override
    final void applyFieldName( FieldDefinition field, String newName )
    throws ReportModificationException
    {
        // The field comes from findFormulaByName and is cast to FormulaFieldDefinition.
        getReportDefinition().renameFormula((FormulaFieldDefinition)field, newName);
    }

}
