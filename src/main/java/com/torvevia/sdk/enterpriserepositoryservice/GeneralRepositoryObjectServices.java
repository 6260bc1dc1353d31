package com.torvevia.sdk.enterpriserepositoryservice;

/**
 * Repository services for objects of any kind. It holds the manager's agent; no operations yet.
 */
public final class GeneralRepositoryObjectServices
{
    static GeneralRepositoryObjectServices create(EnterpriseRepositoryAgent agent)
    {
        return new GeneralRepositoryObjectServices(agent);
    }

    private GeneralRepositoryObjectServices(EnterpriseRepositoryAgent agent)
    {
        _agent = agent;
    }

    private final EnterpriseRepositoryAgent _agent;
}
