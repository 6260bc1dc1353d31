/*
 * Undo unit that keeps the request action the inherited undo and redo logic reads through
 * getAction.
 */
package com.jalrolor.proxy.remoteagent;

public class UndoUnit extends UndoUnitBase {
   private IRequestAction action = null;

   @Override
   public IRequestAction getAction() {
      return this.action;
   }

   @Override
   public void setAction(IRequestAction action) {
      this.action = action;
   }
}
