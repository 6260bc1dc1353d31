/*
 * A package-private factory builds a new instance on every call, and the class keeps no fields, so
 * instances carry no state.
 */
package com.torvevia.sdk.enterpriserepositoryservice;

/**
 * Repository services for list-of-values data source objects. No operations yet, so the agent it is
 * created with goes unused.
 */
public final class RepositoryLOVDataSourceServices
{
    static RepositoryLOVDataSourceServices create(EnterpriseRepositoryAgent agent)
    {
        return new RepositoryLOVDataSourceServices();
    }
}
