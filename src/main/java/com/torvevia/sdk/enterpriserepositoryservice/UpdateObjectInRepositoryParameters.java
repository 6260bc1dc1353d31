/*
 * Holds the object, name, folder and description for one repository update, and checks them at
 * construction. The object and a non-empty name are required, while folder and description may be
 * null. The service base class reads the fields through package-private getters.
 */
package com.torvevia.sdk.enterpriserepositoryservice;

import com.dranetor.sdk.occa.report.lib.IRepositoryObject;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

/**
 * UpdateObjectInRepositoryParameters object is used to update an object in CMS.
 */
public abstract class UpdateObjectInRepositoryParameters<T extends IRepositoryObject>
{
    protected UpdateObjectInRepositoryParameters(T image, String name, String folder, String description)
        throws ReportSDKException
    {

        // For example, an empty name "" is rejected here, as is a null object.
        if (image == null || name == null || name.length() == 0) {
            throw new ReportSDKEnterpriseException(-2147467259, "Invalid Parameter");
        }

        _object = image;
        _name = name;
        _folder = folder;
        _description = description;
    }

    String getName()
    {
        return _name;
    }

    String getFolder()
    {
        return _folder;
    }

    String getDescription()
    {
        return _description;
    }

    T getObject()
    {
        return _object;
    }

    private String _name;
    private String _folder;
    private String _description;
    private T _object;
}
