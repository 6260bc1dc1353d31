/*
 * A package-private factory builds a new, stateless instance each time it is called, so no two
 * callers share one.
 */
package com.torvevia.sdk.enterpriserepositoryservice;

/**
 * Repository services for picture object objects. No operations yet, so the agent it is
 * created with goes unused.
 */
public final class RepositoryPictureObjectServices
{
    static RepositoryPictureObjectServices create(EnterpriseRepositoryAgent agent)
    {
        return new RepositoryPictureObjectServices();
    }
}
