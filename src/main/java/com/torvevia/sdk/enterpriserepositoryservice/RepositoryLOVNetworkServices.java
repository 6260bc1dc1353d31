package com.torvevia.sdk.enterpriserepositoryservice;

/**
 * Repository services for list-of-values network objects. It holds the manager's agent; no operations yet.
 */
public final class RepositoryLOVNetworkServices
{
    static RepositoryLOVNetworkServices create(EnterpriseRepositoryAgent agent)
    {
        return new RepositoryLOVNetworkServices(agent);
    }

    private RepositoryLOVNetworkServices(EnterpriseRepositoryAgent agent)
    {
        _agent = agent;
    }

    private final EnterpriseRepositoryAgent _agent;
}
