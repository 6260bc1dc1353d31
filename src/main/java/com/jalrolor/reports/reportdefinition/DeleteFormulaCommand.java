/*
 * Builds an undoable command that removes a named formula field from the definition store's
 * catalog. create checks the formula through checkNotInUse before returning, so a missing or still
 * referenced formula makes create throw instead of returning a command. execute saves the formula
 * found by name in removedFormula and removes it from the catalog. undo adds back a formula with
 * the same name, text, syntax and formula type, then clears the saved reference.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.Command;
import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;
import com.jalrolor.reports.common.asserts.CrystalAssert;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class DeleteFormulaCommand extends ReportCommand {
   private static String commandName = "DeleteFormulaCommand";
   /**
    * This is assigned in the static block at the end, which runs after commandName has its value,
    * so the logger name ends with the command name.
    */
   private static Logger logger;
   private final String formulaName;
   private FormulaFieldDefinition removedFormula;

   public static Command create(ReportDocument document, String name) throws InvalidArgumentException {
      if (logger.isEnabledFor(logLevel)) {
         Object[] logArgs = new Object[]{"name=" + name};
         CommandLogHelper.logCall(logger, logLevel, commandName, null, true, document, logArgs);
      }

      if (document == null || name == null) {
         throw new InvalidArgumentException();
      } else {
         DeleteFormulaCommand command = new DeleteFormulaCommand(document, name);
         // The check runs only here, at creation; execute does not repeat it.
         command.checkNotInUse();
         if (logger.isEnabledFor(logLevel)) {
            CommandLogHelper.logCall(logger, logLevel, commandName, command, false, document, null);
         }

         return command;
      }
   }

   private DeleteFormulaCommand(ReportDocument document, String formulaName) {
      super(document, commandName);
      this.formulaName = formulaName;
   }

   public void checkNotInUse() throws InvalidArgumentException {
      DefinitionStore store = this.getDefinitionStore();
      FieldDefinitionCatalog catalog = store.getCatalog();
      // A null lookup raises FormulaFieldDoesNotExist with the formula name; a formula that is
      // found is then checked for references.
      FormulaFieldDefinition definition = catalog.getFormula(this.formulaName);
      if (definition == null) {
         throw new InvalidArgumentException(ReportDefinitionResources.getFactory(), "FormulaFieldDoesNotExist", this.formulaName);
      } else {
         Set definitions = new HashSet();
         definitions.add(definition);
         // Any reference that the store's lookup finds for this one-element set, or that the
         // catalog tracks itself, raises FieldIsInUseError with the formula's display name.
         if (store.getReferences(definitions).size() > 0 || catalog.isReferenced(definition)) {
            throw new InvalidArgumentException(ReportDefinitionResources.getFactory(), "FieldIsInUseError", definition.getDisplayName());
         }
      }
   }

   @Override
   protected void execute() throws CrystalException {
      if (logger.isEnabledFor(logLevel)) {
         CommandLogHelper.logCall(logger, logLevel, commandName, this, true, this.getDocument());
      }

      // Saved for undo, then removed. The assertion requires the formula to exist at execute time.
      this.removedFormula = this.getDefinitionStore().getFormulaField(this.formulaName);
      CrystalAssert.assertTrue(this.removedFormula != null);
      this.getDefinitionStore().getCatalog().remove(this.removedFormula);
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

      // Without a saved formula, undo throws CantUndoDueToPerformFailure. This covers an undo with
      // no prior execute and a second undo in a row, since the reference is cleared below.
      if (this.removedFormula != null) {
         this.getDefinitionStore().addFormula(this.formulaName, this.removedFormula.getText(), this.removedFormula.getSyntax(), this.removedFormula.getFormulaType());
         this.removedFormula = null;
         if (logger.isEnabledFor(logLevel)) {
            CommandLogHelper.logRestore(logger, logLevel, commandName, this, false, this.getDocument());
         }

      } else {
         throw new ReportModificationException(ReportDefinitionResources.getFactory(), "CantUndoDueToPerformFailure");
      }
   }

   static {
      logger = Logger.getLogger("com.jalrolor.reports.reportdefinition.ReportCommand." + DeleteFormulaCommand.commandName);
   }
}
