package com.jalrolor.undomanager;

import com.dranetor.sdk.occa.report.lib.ReportSDKException;

/**
 * One undoable step. execute does it the first time; each performDo then undoes or redoes it.
 */
public interface IUndoUnit {
   void execute(IUndoManager undoManager) throws ReportSDKException;

   void performDo(IUndoManager undoManager) throws ReportSDKException;

   String getDescription();

   void setDescription(String description);

   void getUnitType(String unitType, int unitTypesite);

   void onNextAdd();
}
