/*
 * Builds an undoable command that looks up a custom function by name and removes it from the
 * definition store's catalog. execute saves the found definition in removedDefinition before
 * removing it. undo adds a function of the same name back from the saved text and syntax, then
 * clears the saved reference. Because undo needs that saved reference, it works only after an
 * execute that found the function, and only once per execute.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.Command;
import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.asserts.CrystalAssert;

import org.apache.log4j.Logger;

public class DeleteCustomFunctionCommand extends ReportCommand {
   private static String commandName = "DeleteCustomFunctionCommand";
   /**
    * This is set in the static block at the end of the class, which runs after commandName is
    * initialised, so the logger name includes the command name.
    */
   private static Logger logger;
   private final String functionName;
   private CustomFunctionFieldDefinition removedDefinition;

   public static Command create(ReportDocument document, String name) {
      if (logger.isEnabledFor(logLevel)) {
         Object[] logArgs = new Object[]{"name=" + name};
         CommandLogHelper.logCall(logger, logLevel, commandName, null, true, document, logArgs);
      }

      // A null document or name makes create return null rather than throw, so callers must test
      // the result.
      if (document != null && name != null) {
         DeleteCustomFunctionCommand command = new DeleteCustomFunctionCommand(document, name);
         if (logger.isEnabledFor(logLevel)) {
            CommandLogHelper.logCall(logger, logLevel, commandName, command, false, document, null);
         }

         return command;
      } else {
         return null;
      }
   }

   private DeleteCustomFunctionCommand(ReportDocument document, String functionName) {
      super(document, commandName);
      this.functionName = functionName;
   }

   @Override
   protected void execute() throws CrystalException {
      if (logger.isEnabledFor(logLevel)) {
         CommandLogHelper.logCall(logger, logLevel, commandName, this, true, this.getDocument());
      }

      // The definition is kept for undo, then removed. The assertion requires the function to
      // exist when the command runs.
      this.removedDefinition = this.getDefinitionStore().getCustomFunction(this.functionName);
      CrystalAssert.assertTrue(this.removedDefinition != null);
      this.getDefinitionStore().getCatalog().remove(this.removedDefinition);
      if (logger.isEnabledFor(logLevel)) {
         CommandLogHelper.logCall(logger, logLevel, commandName, this, false, this.getDocument());
      }

   }

   @Override
   public boolean isUndoable() {
      return true;
   }

   @Override
   protected void undo() throws CrystalException {
      if (logger.isEnabledFor(logLevel)) {
         CommandLogHelper.logRestore(logger, logLevel, commandName, this, true, this.getDocument());
      }

      // A null reference means execute has not run since the last undo, or did not reach the
      // lookup, so the undo is refused with an exception.
      if (this.removedDefinition != null) {
         this.getDefinitionStore().addCustomFunction(this.functionName, this.removedDefinition.getText(), this.removedDefinition.getSyntax()).add(this.removedDefinition);
         // Clearing it means a second undo without a fresh execute is refused rather than adding
         // the function twice.
         this.removedDefinition = null;
         if (logger.isEnabledFor(logLevel)) {
            CommandLogHelper.logRestore(logger, logLevel, commandName, this, false, this.getDocument());
         }

      } else {
         throw new ReportModificationException(ReportDefinitionResources.getFactory(), "CantUndoDueToPerformFailure");
      }
   }

   static {
      logger = Logger.getLogger("com.jalrolor.reports.reportdefinition.ReportCommand." + DeleteCustomFunctionCommand.commandName);
   }
}
