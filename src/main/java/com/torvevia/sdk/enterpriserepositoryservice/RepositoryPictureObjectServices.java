package com.torvevia.sdk.enterpriserepositoryservice;

/**
 * Repository services for picture object objects. It holds the manager's agent; no operations yet.
 */
public final class RepositoryPictureObjectServices
{
    static RepositoryPictureObjectServices create(EnterpriseRepositoryAgent agent)
    {
        return new RepositoryPictureObjectServices(agent);
    }

    private RepositoryPictureObjectServices(EnterpriseRepositoryAgent agent)
    {
        _agent = agent;
    }

    private final EnterpriseRepositoryAgent _agent;
}
