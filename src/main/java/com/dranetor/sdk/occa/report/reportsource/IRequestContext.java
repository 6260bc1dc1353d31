/*
 * Adds the subreport context and the totaller node id to the base request context, each as a plain
 * getter and setter pair.
 */
package com.dranetor.sdk.occa.report.reportsource;

/**
 * A request context that also names the subreport and the totaller node the request is for.
 */
public interface IRequestContext extends IRequestContextBase
{
    public ISubreportRequestContext getSubreportRequestContext();

    public void setSubreportRequestContext(ISubreportRequestContext subreportRequestContext);

    public ITotallerNodeID getTotallerNodeID();

    public void setTotallerNodeID(ITotallerNodeID totallerNodeID);
}
