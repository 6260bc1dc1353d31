/*
 * Base for commands that delete a field definition identified by fieldId, which subclasses must
 * set before prepare runs. checkNotInUse resolves the id against the catalog and refuses a missing
 * field, or one that the definition store or the catalog still references. prepare runs that check
 * and snapshots the definition into a stream wrapper for undo. execute checks again, announces the
 * deletion, then removes the definition. undo restores the snapshot and dispose releases it.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.ChangeType;
import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;
import com.jalrolor.reports.common.asserts.CrystalAssert;

import java.util.HashSet;
import java.util.Set;

public abstract class DeleteFieldCommand extends ReportCommand {
   protected FieldID fieldId;
   private FieldDefinitionStreamWrapper undoWrapper = null;

   protected DeleteFieldCommand(ReportDocument document, String name) {
      super(document, name);
   }

   public void checkNotInUse() throws InvalidArgumentException {
      FieldDefinitionCatalog catalog = this.getDefinitionCatalog();
      FieldDefinition definition = this.fieldId.resolve(catalog);
      if (definition == null) {
         throw new InvalidArgumentException(ReportDefinitionResources.getFactory(), "FieldDoesNotExist");
      } else {
         Set definitions = new HashSet();
         definitions.add(definition);
         // Two sources are checked: the references the store finds for a one-element set holding
         // this definition, and the references the catalog tracks itself. Either one blocks the
         // delete.
         if (this.getDefinitionStore().getReferences(definitions).size() > 0 || catalog.isReferenced(definition)) {
            String[] messageArgs = new String[]{definition.getDisplayName()};
            throw new InvalidArgumentException(ReportDefinitionResources.getFactory(), "FieldIsInUseError", messageArgs);
         }
      }
   }

   @Override
   protected void prepare() throws CrystalException {
      this.checkNotInUse();
      FieldDefinition definition = this.fieldId.resolve(this.getDefinitionCatalog());
      // The capture happens only once, so a repeated prepare keeps the first snapshot instead of
      // capturing again.
      if (this.undoWrapper == null) {
         this.undoWrapper = FieldDefinitionStreamWrapper.create(this.getReportDefinition(), this.getDefinitionCatalog());
         this.undoWrapper.capture(definition);
      }

   }

   @Override
   protected void execute() throws CrystalException {
      this.checkNotInUse();
      FieldDefinitionCatalog catalog = this.getDefinitionCatalog();
      FieldDefinition definition = this.fieldId.resolve(catalog);
      // The notification is sent while the definition is still in the catalog, before it is
      // removed.
      definition.notifyChange(ChangeType.fieldDeleted);
      catalog.remove(definition);
   }

   @Override
   protected void undo() throws CrystalException {
      this.undoWrapper.restore(null);
   }

   @Override
   protected void dispose() {
      this.fieldId = null;
      this.undoWrapper.release();
      this.undoWrapper = null;
      super.dispose();
   }

   @Override
   public boolean isUndoable() {
      return true;
   }

   protected FieldDefinitionCatalog getDefinitionCatalog() {
      DefinitionStore store = this.getDefinitionStore();
      CrystalAssert.assertTrue(store != null);
      return store.getCatalog();
   }
}
