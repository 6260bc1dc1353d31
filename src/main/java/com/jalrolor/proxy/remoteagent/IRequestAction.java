/*
 * The unit of work that IRemoteAgent and ReverseAction run in either direction.
 */
package com.jalrolor.proxy.remoteagent;

import com.dranetor.sdk.occa.report.lib.ReportSDKException;

/**
 * An action that can be run and run backwards.
 */
public interface IRequestAction
{
    void perform() throws ReportSDKException;

    void undo() throws ReportSDKException;
}
