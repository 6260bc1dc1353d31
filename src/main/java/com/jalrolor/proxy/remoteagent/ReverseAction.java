/*
 * Swaps the two directions of a wrapped action, so wrapping it twice gives the original behaviour.
 */
package com.jalrolor.proxy.remoteagent;

import com.dranetor.sdk.occa.report.lib.ReportSDKException;

/**
 * The given action run backwards: perform undoes it, undo performs it again.
 */
public class ReverseAction implements IRequestAction
{
    /**
     * Set once at construction and never replaced.
     */
    private final IRequestAction action;

    public ReverseAction(IRequestAction action)
    {
        this.action = action;
    }

    public void perform() throws ReportSDKException
    {
        action.undo();
    }

    public void undo() throws ReportSDKException
    {
        action.perform();
    }
}
