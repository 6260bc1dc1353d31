/*
 * Declares the one call by which undo units hand themselves to a manager; the call may fail with
 * ReportSDKException.
 */
package com.jalrolor.undomanager;

import com.dranetor.sdk.occa.report.lib.ReportSDKException;

/**
 * Keeps undo units. A unit adds itself after each undo or redo; the manager files it on the side
 * that matches what it is doing.
 */
public interface IUndoManager {
   void add(IUndoUnit unit) throws ReportSDKException;
}
