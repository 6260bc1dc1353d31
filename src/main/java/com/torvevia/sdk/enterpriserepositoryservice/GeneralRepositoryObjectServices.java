/*
 * A package-private factory returns a new instance on every call, and since the class has no
 * fields, no state is shared between instances.
 */
package com.torvevia.sdk.enterpriserepositoryservice;

/**
 * Repository services for objects of any kind. No operations yet, so the agent it is
 * created with goes unused.
 */
public final class GeneralRepositoryObjectServices
{
    static GeneralRepositoryObjectServices create(EnterpriseRepositoryAgent agent)
    {
        return new GeneralRepositoryObjectServices();
    }
}
