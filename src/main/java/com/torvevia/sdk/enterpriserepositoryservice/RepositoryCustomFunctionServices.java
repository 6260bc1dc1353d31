package com.torvevia.sdk.enterpriserepositoryservice;

/**
 * Repository services for custom function objects. It holds the manager's agent; no operations yet.
 */
public final class RepositoryCustomFunctionServices
{
    static RepositoryCustomFunctionServices create(EnterpriseRepositoryAgent agent)
    {
        return new RepositoryCustomFunctionServices(agent);
    }

    private RepositoryCustomFunctionServices(EnterpriseRepositoryAgent agent)
    {
        _agent = agent;
    }

    private final EnterpriseRepositoryAgent _agent;
}
