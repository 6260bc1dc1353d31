/*
 * Declares one state string with a getter and setter, under the IClone copy and compare contract.
 */
package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.lib.IClone;

/**
 * The state of a report as the server handed it to the client, sent back unchanged with the
 * next request.
 */
public interface IReportStateInfo extends IClone
{
    public String getState();

    public void setState(String state);
}
