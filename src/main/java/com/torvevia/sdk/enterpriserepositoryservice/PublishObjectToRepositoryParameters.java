/*
 * Carries the validated inputs for publishing one repository object. The constructor checks them
 * once and stores them, and package code reads them back through getters that never change them.
 */
package com.torvevia.sdk.enterpriserepositoryservice;

import com.dranetor.sdk.occa.report.lib.IRepositoryObject;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

/**
 * PublishObjectToRepositoryParameters object is used to publish a new object to CMS.
 */
public abstract class PublishObjectToRepositoryParameters<T extends IRepositoryObject>
{
    /**
     * The image and a non-empty name are required; the others may be null. Note the order:
     * description comes before folder here.
     */
    protected PublishObjectToRepositoryParameters(T image, String name, String description, String folder,
        String version) throws ReportSDKException
    {
        // Only the object and the name are checked: an empty name is refused just like a null one,
        // while description, folder and version pass through as given, null included.
        if (image == null || name == null || name.length() == 0) {
            throw new ReportSDKEnterpriseException(-2147467259, "Invalid Parameter");
        }

        _object = image;
        _name = name;
        _description = description;
        _folder = folder;
        _version = version;
    }

    T getObject()
    {
        return _object;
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

    String getVersion()
    {
        return _version;
    }

    private T _object;
    private String _name;
    private String _description;
    private String _folder;
    private String _version;
}
