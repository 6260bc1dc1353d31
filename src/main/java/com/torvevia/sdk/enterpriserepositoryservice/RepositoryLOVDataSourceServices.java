package com.torvevia.sdk.enterpriserepositoryservice;

/**
 * Repository services for list-of-values data source objects. It holds the manager's agent; no operations yet.
 */
public final class RepositoryLOVDataSourceServices
{
    static RepositoryLOVDataSourceServices create(EnterpriseRepositoryAgent agent)
    {
        return new RepositoryLOVDataSourceServices(agent);
    }

    private RepositoryLOVDataSourceServices(EnterpriseRepositoryAgent agent)
    {
        _agent = agent;
    }

    private final EnterpriseRepositoryAgent _agent;
}
