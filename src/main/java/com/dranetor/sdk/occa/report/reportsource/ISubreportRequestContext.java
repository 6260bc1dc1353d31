package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.lib.IClone;

/**
 * Names the subreport a request is for; implementations are also IXMLSerializable.
 */
public interface ISubreportRequestContext extends IClone
{
}
