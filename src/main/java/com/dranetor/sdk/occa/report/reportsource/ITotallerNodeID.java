package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.lib.IClone;

/**
 * Names the group-tree node a request is for; implementations are also IXMLSerializable.
 */
public interface ITotallerNodeID extends IClone
{
}
