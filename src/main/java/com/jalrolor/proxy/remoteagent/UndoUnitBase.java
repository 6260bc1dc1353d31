/*
 * Undo unit base that replays a request action, either through a remote agent or, when reverse is
 * set, by running the action or its reverse locally. After each step it records the new state and
 * adds itself back to the undo manager, if one is given.
 */
package com.jalrolor.proxy.remoteagent;

import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.jalrolor.undomanager.IUndoManager;
import com.jalrolor.undomanager.IUndoUnit;

public abstract class UndoUnitBase implements IUndoUnit {
   private IRemoteAgent remoteAgent = null;
   private UnitState state;
   /**
    * When true, performDo runs the action or a ReverseAction wrapper itself instead of calling the
    * remote agent.
    */
   private boolean reverse;

   public UndoUnitBase() {
      this.state = UnitState.DONE;
      this.reverse = false;
   }

   public String getDescription() {
      return null;
   }

   public boolean isReverse() {
      return this.reverse;
   }

   public IRemoteAgent getRemoteAgent() {
      return this.remoteAgent;
   }

   /**
    * Returns null here, so a subclass such as UndoUnit must override it to supply the action that
    * performDo uses.
    */
   public IRequestAction getAction() {
      return null;
   }

   public void getUnitType(String unitType, int unitTypesite) {
   }

   public void onNextAdd() {
   }

   public void execute(IUndoManager undoManager) throws ReportSDKException {
      // Because the state is set first, the first execute always takes whichever performDo branch
      // matches UNDONE's value.
      this.state = UnitState.UNDONE;
      this.performDo(undoManager);
   }

   // state value 0 undoes the action, state value 1 performs it again
   public void performDo(IUndoManager undoManager) throws ReportSDKException {
      IRequestAction action = this.getAction();
      if (this.state.getValue() == 0) {
         if (this.reverse) {
            (new ReverseAction(action)).perform();
         } else {
            // The remote agent starts as null, so setRemoteAgent must be called before this point.
            this.remoteAgent.undo(action);
         }

         this.state = UnitState.UNDONE;
         if (undoManager != null) {
            undoManager.add(this);
         }
      } else if (this.state.getValue() == 1) {
         if (this.reverse) {
            action.perform();
         } else {
            this.remoteAgent.redo(action);
         }

         this.state = UnitState.DONE;
         if (undoManager != null) {
            undoManager.add(this);
         }
      }

   }

   public void setDescription(String description) {
   }

   public void setReverse(boolean reverse) {
      this.reverse = reverse;
   }

   public void setRemoteAgent(IRemoteAgent remoteAgent) {
      this.remoteAgent = remoteAgent;
   }

   public void setAction(IRequestAction action) {
   }
}
