/*
 * Declares how the client asks the server to run an action forwards or backwards.
 */
package com.jalrolor.proxy.remoteagent;

import com.dranetor.sdk.occa.report.lib.ReportSDKException;

/**
 * Sends actions to the report server, which keeps their undo history. redo also performs an
 * action for the first time.
 */
public interface IRemoteAgent
{
    void undo(IRequestAction action) throws ReportSDKException;

    void redo(IRequestAction action) throws ReportSDKException;
}
