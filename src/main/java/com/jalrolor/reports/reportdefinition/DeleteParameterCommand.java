package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.ChangeType;
import com.jalrolor.reports.common.Command;
import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;

import org.apache.log4j.Logger;

/**
 * Deletes a parameter field
 *
 * @see ParameterFieldDefinition
 */

public class DeleteParameterCommand extends DeleteFieldCommand
{
    /**
     * Command name
     */
    private static String commandName = "DeleteParameterCommand";

    /**
     * Logger
     */
    private static Logger logger = Logger.getLogger(
            ReportCommand.class.getName() + "." + commandName);

    /**
     * Returns a new <code>ReportCommand</code> that can delete a parameter
     * field
     *
     * @param doc <code>ReportDocument</code> to execute the command against
     * @param parameterFieldName canonical name for the parameter field to be
     * deleted
     * @return ReportCommand
     * @exception InvalidArgumentException
     * the <code>parameterFieldName</code> is <code>null</code>.
     * @exception InvalidArgumentException the parameter field is already in
     * use.
     * @exception InvalidArgumentException the parameter field does not exist.
     * Note: if the parameter field name is invalid, an invalid argument
     * exception also occurs.
     */
    public static Command create( ReportDocument doc,
                                  String parameterFieldName)
    throws
        InvalidArgumentException
    {
        if (logger.isEnabledFor(logLevel))
        {
            Object[] args = {"parameterFieldName=" + parameterFieldName};
            CommandLogHelper.logFactory(logger, logLevel, commandName, null,
                         true, doc, args);
        }

        // A null name is rejected before ParameterFieldID.fromName sees it.
        if (doc == null || parameterFieldName == null)
        {
            throw new InvalidArgumentException();
        }

        DeleteFieldCommand cmd = new DeleteParameterCommand(doc, parameterFieldName);
        // A field that is in use is refused at creation instead of at execute.
        cmd.checkNotInUse();

        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logFactory(logger, logLevel, commandName,
                         cmd, false, doc, null);
        }

        return cmd;
    }


    /**
     * Use the factory methods.
     */
    private DeleteParameterCommand(ReportDocument doc,
                                                                   String parameterFieldName)
    {
        super(doc, commandName);
        // Only converts the name. Resolving it against the catalog happens in checkNotInUse.
        fieldId = ParameterFieldID.fromName(parameterFieldName);
    }

    /**
     * Verifies that the parameter field is not in use.  This will be
     * caught during execution, but checks are done to verify the
     * command may executed without issue.
     *
     * @exception InvalidArgumentException if the field is in use.
     */
    @Override
    public void checkNotInUse() throws InvalidArgumentException
    {
        // Base checks run before the parameter-specific in-use test.
        super.checkNotInUse();
        //check not in use
        FieldDefinitionCatalog pfcat = getDefinitionCatalog();
        FieldDefinition fd = fieldId.resolve(pfcat);
        // Assumes the name resolves to an existing parameter field. The missing-parameter variant
        // below tests for a null result instead.
        ParameterFieldDefinition pfd = (ParameterFieldDefinition)fd;

        if (pfd.isInUse())
        {
            String[] args = {fd.getDisplayName()};
            throw new InvalidArgumentException(
                ReportDefinitionResources.getFactory(),
                "FieldIsInUseError", args);
        }
    }

    /**
     * Executes deletion of parameter field.  May still rollback if there is
     * something wrong.
     *
     * @see DeleteParameterCommand
     */
    @Override
    protected void execute() throws CrystalException
    {
        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logExecute(logger, logLevel, commandName,
                         this, true, getDocument());
        }

        // Listeners are notified and the document is marked modified only after the base deletion
        // has run.
        super.execute();
        getDocument().notifyAllListeners(ChangeType.PARAMETER_FIELD_REMOVED, null);
        getDocument().setModifiedFlag(true);

        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logExecute(logger, logLevel, commandName,
                         this, false, getDocument());
        }
    }

    /**
     * Undoes delete of Parameter field.
     *
     * @see DeleteParameterCommand
     */
    @Override
    protected void undo() throws CrystalException
    {
        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logUndo(logger, logLevel, commandName,
                         this, true, getDocument());
        }

        super.undo();
        // Mirrors execute: listeners hear of the added field only after the base undo restores it.
        getDocument().notifyAllListeners(ChangeType.PARAMETER_FIELD_ADDED, null);
        getDocument().setModifiedFlag(true);

        if (logger.isEnabledFor(logLevel))
        {
            CommandLogHelper.logUndo(logger, logLevel, commandName,
                         this, false, getDocument());
        }
    }

    /**
     * Deletes a missing parameter field
     *
     * @see DeleteParameterCommand
     */
    static class DeleteMissingParameterCommand extends DeleteParameterCommand
    {
        /**
        * Factory method
        */
        public static Command create( ReportDocument doc,
                                      String parameterFieldName)
        throws
            InvalidArgumentException
        {
            // Same argument checks as the outer factory, without logging.
            if (doc == null || parameterFieldName == null)
            {
                throw new InvalidArgumentException();
            }

            DeleteFieldCommand cmd = new DeleteMissingParameterCommand(doc,
                                            parameterFieldName);
            cmd.checkNotInUse();
            return cmd;
        }

        /**
         * Creates the command.
         *
         * @param doc
         * @param parameterFieldName canonical name for the invalid parameter
         * field
         */
        public DeleteMissingParameterCommand( ReportDocument doc,
                                                                                         String parameterFieldName)
        {
            // fieldId is set by the outer constructor from the canonical name.
            super(doc, parameterFieldName);
        }

        /**
         * Checks that the field exists.
         *
         * @exception InvalidArgumentException if the field id does not exist
         */
        @Override
        public void checkNotInUse() throws InvalidArgumentException
        {
            // Checks existence only and does not call super, so creation skips the in-use test.
            FieldDefinitionCatalog pfcat = getDefinitionCatalog();
            FieldDefinition fd = fieldId.resolve(pfcat);
            if (fd == null)
            {
                throw new InvalidArgumentException(
                    ReportDefinitionResources.getFactory(),
                                      "FieldDoesNotExist");
            }
        }

        /**
         * Executes deletion of a parameter field. This will not take place
         * if the field is in use, so can be executed safely
         *
         * @see DeleteParameterCommand
         */
        @Override
        protected void execute() throws CrystalException
        {
            // Calls DeleteParameterCommand.checkNotInUse, so the base checks and the in-use test
            // run here. A field in use is refused before any deletion.
            super.checkNotInUse();
            super.execute();
        }
    }
}
