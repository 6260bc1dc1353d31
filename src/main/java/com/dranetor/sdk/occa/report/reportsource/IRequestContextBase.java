/*
 * Declares getter and setter pairs for the report state and for a PropertyBag of client
 * capabilities; the state is an IReportStateInfo, so it can be cloned and compared.
 */
package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.lib.PropertyBag;

/**
 * What a client sends with every report request: the report's state and the client's
 * capabilities.
 */
public interface IRequestContextBase
{
    public IReportStateInfo getReportStateInfo();

    public void setReportStateInfo(IReportStateInfo reportStateInfo);

    public PropertyBag getClientCapability();

    public void setClientCapability(PropertyBag clientCapability);
}
