package com.dranetor.reports.enterpriserepository;

/**
 * Stand-in for the enterprise repository (CMS) client library's handle on one repository entry:
 * its object, where it lives and its version.
 */
public interface IRepositoryPlugin<T>
{
    T getObject() throws EnterpriseException;

    IRepositoryInfo getRepositoryInfo();

    String getVersion();
}
