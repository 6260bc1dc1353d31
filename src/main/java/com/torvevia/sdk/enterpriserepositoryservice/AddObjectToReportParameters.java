/*
 * Holds a validated URI and a new name for placing a repository object into a report. Subclasses
 * fix the object type, and package code reads the two values back.
 */
package com.torvevia.sdk.enterpriserepositoryservice;

import com.dranetor.sdk.occa.report.lib.IRepositoryObject;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

/**
 * AddObjectToReportParameters object is used to place an object from CMS into a report. The new
 * GUID becomes the name of the object in the report.
 */
public abstract class AddObjectToReportParameters<T extends IRepositoryObject>
{
    protected AddObjectToReportParameters(String uri, String newGuid) throws ReportSDKException
    {
        // Both values must be non-null and non-empty, and an empty string fails just like null,
        // with a ReportSDKEnterpriseException that carries the fixed code.
        if (uri == null || uri.length() == 0 || newGuid == null || newGuid.length() == 0) {
            throw new ReportSDKEnterpriseException(-2147467259, "Invalid Parameter");
        }

        _uri = uri;
        _name = newGuid;
    }

    String getUri()
    {
        return _uri;
    }

    String getName()
    {
        return _name;
    }

    private String _uri;
    private String _name;
}
