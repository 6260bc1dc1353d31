package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.InvalidArgumentException;

/**
 * Clears each object in a list through its own ClearObjectCommand.
 */
public class ClearMultipleObjectCommand extends MultipleCommandsReverseUndo {
   /**
    * This is the caller's list, held directly: the constructor reorders it and the first execute()
    * empties it.
    */
   ReportObjectList objects;

   public static ReportCommand create(ReportDocument document, ReportObjectList objects) throws InvalidArgumentException {
      if (document != null && objects != null) {
         return new ClearMultipleObjectCommand(document, objects);
      } else {
         throw new InvalidArgumentException();
      }
   }

   private ClearMultipleObjectCommand(ReportDocument document, ReportObjectList objects) {
      super(document, "ClearMultipleObjectCommand");
      this.objects = objects;
      int size = this.objects.size();

      // Matching objects are moved to the front so they are cleared first.
      for(int i = 1; i < size; ++i) {
         ReportObject object = this.objects.getObject(i);
         if (object.isSuppressed() || object.isLocked()) {
            this.objects.remove(i);
            this.objects.add(0, object);
         }
      }

   }

   @Override
   protected void execute() throws CrystalException {
      int size = this.objects.size();

      // A sub-command is made per object; the base prepares and executes them all.
      for(int i = 0; i < size; ++i) {
         this.addCommand(ClearObjectCommand.create(this.getDocument(), this.objects.getObject(i), true));
      }

      // The list is emptied afterwards, so a redo makes no new sub-commands and clears the same
      // objects again through the ones made here.
      this.objects.clear();
      super.execute();
   }

   @Override
   public boolean isUndoable() {
      return true;
   }
}
