/*
 * A package-private factory returns a fresh instance per call, and with no fields the instances
 * share nothing.
 */
package com.torvevia.sdk.enterpriserepositoryservice;

/**
 * Repository services for list-of-values network objects. No operations yet, so the agent it is
 * created with goes unused.
 */
public final class RepositoryLOVNetworkServices
{
    static RepositoryLOVNetworkServices create(EnterpriseRepositoryAgent agent)
    {
        return new RepositoryLOVNetworkServices();
    }
}
