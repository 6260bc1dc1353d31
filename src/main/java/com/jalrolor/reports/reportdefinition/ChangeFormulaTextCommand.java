package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.Command;
import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;
import com.jalrolor.reports.formulas.FormulaInfo;

import org.apache.log4j.Logger;

/**
 * Allows formula, and custom function formula text to be changed, as well as the
 * associated syntax (see {@link FormulaInfo.Syntax}, and their
 * {@link FormulaInfo.NullTreatment} properties.
 * 
 */
public class ChangeFormulaTextCommand extends ReportCommand
{
    /**
     * This is static and overwritten by both factories. Each instance gets whatever value is
     * current when buildCommand runs; the factories are synchronized, so that is the value its own
     * factory set.
     */
    private static String commandName      = "ChangeFormulaTextCommand";
    private static Logger logger           = Logger.getLogger(ReportCommand.class.getName() + "."
                    + commandName);

    private final FieldID fieldId;
    private final String newText;
    private final FormulaInfo.Syntax newSyntax;
    private final FormulaInfo.NullTreatment newNullTreatment;

    /**
     * These are captured in execute rather than at creation, so undo restores the state just
     * before the last execute.
     */
    private String oldText           = null; // fetched during execute
    private FormulaInfo.Syntax oldSyntax         = null; // fetched during execute
    private FormulaInfo.NullTreatment oldNullTreatment = null; // fetched during
                                                               // execute

    /**
     * Create a formula text change command
     * 
     * @param rd
     *            business ReportDocument
     * @param formula
     *            FormulaFieldDefinition object whose text is to be changed
     * @param newText
     *            the new formula text
     * @param newSyntax
     *            associated {@link FormulaInfo.Syntax} for this formula
     * @param newNullTreatment
     *            associated {@link FormulaInfo.NullTreatment}
     * @return the change formula text command
     * @throws InvalidArgumentException
     */
    public static synchronized Command createFormulaCommand( final ReportDocument rd, FormulaFieldDefinition formula, String newText,
    		FormulaInfo.Syntax newSyntax, FormulaInfo.NullTreatment newNullTreatment ) throws InvalidArgumentException
    {
        // isFormula is called before the null checks in buildCommand, so a null formula throws
        // NullPointerException here instead of InvalidArgumentException.
        commandName = formula.isFormula() ? "ChangeFormulaTextCommand" : "ChangeCustomFunctionTextCommand";

        if (logger.isEnabledFor(commandLogLevel))
        {
            Object[] args = { "formula=" + formula, "newText=" + CommandLogHelper.abbreviate(newText),
                            "newSyntax=" + newSyntax, "newNullTreatment=" + newNullTreatment };
            CommandLogHelper.logCreate(logger, commandLogLevel, commandName, null, true, rd, args);
        }

        Command cmd = buildCommand(rd, formula, newText, newSyntax, newNullTreatment);

        if (logger.isEnabledFor(commandLogLevel))
        {
            CommandLogHelper.logCreate(logger, commandLogLevel, commandName, cmd, false, rd, null);
        }

        return cmd;
    }

    /**
     * Create a custom function definition text change command
     * 
     * @param rd
     *            business ReportDocument
     * @param customFunction
     *            CustomFunctionFieldDefinition object whose text is to be changed
     * @param newText
     *            the new custom function text
     * @param newSyntax 
     *            associated {@link FormulaInfo.Syntax} for this custom function
     * @return the change custom function text command
     * @throws InvalidArgumentException
     */
    public static synchronized Command createCustomFunctionCommand( final ReportDocument rd, CustomFunctionFieldDefinition customFunction, 
    												   String newText, FormulaInfo.Syntax newSyntax )
                    throws InvalidArgumentException
    {
        commandName = "ChangeCustomFunctionTextCommand";

        if (logger.isEnabledFor(commandLogLevel))
        {
            Object[] args = { "customFunction=" + customFunction, "newText=" + CommandLogHelper.abbreviate(newText),
                            "newSyntax=" + newSyntax };
            CommandLogHelper.logCreate(logger, commandLogLevel, commandName, null, true, rd, args);
        }

        // Custom functions always get NullTreatment.DEFAULT.
        Command cmd = buildCommand(rd, customFunction, newText, newSyntax, FormulaInfo.NullTreatment.DEFAULT);

        if (logger.isEnabledFor(commandLogLevel))
        {
            CommandLogHelper.logCreate(logger, commandLogLevel, commandName, cmd, false, rd, null);
        }

        return cmd;
    }

    /**
     * allow both formulas and custom functions to use same build machinery
     * 
     * @param rd
     * @param newText
     * @param syntax
     * @param nullTreatment
     * @return the change text command
     * @throws InvalidArgumentException
     */
    private static Command buildCommand( final ReportDocument rd, FormulaFieldDefinitionBase formula,
    		String newText, FormulaInfo.Syntax syntax, FormulaInfo.NullTreatment nullTreatment )
                    throws InvalidArgumentException
    {
        // Note that FormulaFieldDefinitionBase will either be a formula or a
        // custom function formula

        if (rd == null || formula == null || newText == null || syntax == null || nullTreatment == null)
        {
            // All five arguments must be non-null.
            throw new InvalidArgumentException();
        }
        
        FieldID fieldId = formula.getFieldID();

        if (fieldId == null)
        {
            throw new InvalidArgumentException();
        }

        ChangeFormulaTextCommand command = new ChangeFormulaTextCommand(commandName, rd, fieldId, newText, syntax, nullTreatment);
        // Resolving now makes a missing field fail at creation as InvalidArgumentException, rather
        // than later in execute.
        command.validateField(); // throw early
        return command;
    }

    /**
     * private constructor to avoid direct instantiation
     * 
     * @param commandName the command name, as it varies between formulas and custom functions
     * @param rd
     * @param fieldId the id of the formula
     * @param newText the new text 
     * @param newSyntax the new syntax
     * @param newNullTreatment the new null treatment
     */
    private ChangeFormulaTextCommand( final String commandName, final ReportDocument rd, final FieldID fieldId, 
    		String newText, FormulaInfo.Syntax newSyntax, FormulaInfo.NullTreatment newNullTreatment )
    {
        super(rd, commandName);
        this.fieldId = fieldId;
        this.newText = newText;
        this.newSyntax = newSyntax;
        this.newNullTreatment = newNullTreatment;
    }

    /** throw an InvalidArgumentException on error */
    public void validateField() throws InvalidArgumentException
    {
        try
        {
            // we just want the effects of this method, namely to throw an
            // exception if something is awry
            resolveFormulaField();
        } catch (ReportModificationException e)
        {
            // if we couldn't resolve this guy, then throw an exception
            throw new InvalidArgumentException(e);
        }

    }

    /**
     * grab the FormulaFieldDefinitionBase object from this change command's
     * document.
     * 
     * @return the formula definition
     * @throws ReportModificationException
     *             when the field cannot be resolved
     */
    private FormulaFieldDefinitionBase resolveFormulaField() throws ReportModificationException
    {

        // Only the FieldID is kept, and the definition is looked up fresh on each call. A
        // definition that is not a FormulaFieldDefinitionBase throws ClassCastException.
        FormulaFieldDefinitionBase result = (FormulaFieldDefinitionBase) fieldId.getDefinition(getReportDefinition()
                        .getFieldManager());

        if (result == null)
        {
            throw new ReportModificationException(ReportDefinitionResources.getFactory(),
                            "FailedToGetFieldFromFieldID");
        }

        return result;
    }

    @Override
    protected void execute() throws CrystalException
    {
        if (logger.isEnabledFor(commandLogLevel))
        {
            CommandLogHelper.logExecute(logger, commandLogLevel, commandName, this, true, getReportDocument());
        }

        // Resolve first, then capture the old text, syntax and null treatment before
        // setFormulaText overwrites them.
        FormulaFieldDefinitionBase formula = resolveFormulaField();

        // stash off the state for undo.
        this.oldText = formula.getText();
        this.oldSyntax = formula.getSyntax();
        this.oldNullTreatment = formula.getNullTreatment();

        // perform document modification
        this.getReportDefinition().setFormulaText(formula, newText, newSyntax, newNullTreatment);

        if (logger.isEnabledFor(commandLogLevel))
        {
            CommandLogHelper.logExecute(logger, commandLogLevel, commandName, this, false, getReportDocument());
        }
    }

    @Override
    protected void undo() throws CrystalException
    {
        if (logger.isEnabledFor(commandLogLevel))
        {
            CommandLogHelper.logUndo(logger, commandLogLevel, commandName, this, true, getReportDocument());
        }

        getReportDefinition().setFormulaText(resolveFormulaField(), oldText, oldSyntax, oldNullTreatment);

        // The saved values are cleared after restoring; the next execute captures them again.
        this.oldText = null;
        this.oldSyntax = null;
        this.oldNullTreatment = null;

        if (logger.isEnabledFor(commandLogLevel))
        {
            CommandLogHelper.logUndo(logger, commandLogLevel, commandName, this, false, getReportDocument());
        }
    }

    @Override
    public boolean isReversible()
    {
        // Always true, because execute captures everything undo needs.
        return true;
    }

}
