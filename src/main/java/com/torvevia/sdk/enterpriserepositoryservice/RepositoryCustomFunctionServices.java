/*
 * A package-private factory hands out a new, fieldless instance on every call, so callers never
 * share state through it.
 */
package com.torvevia.sdk.enterpriserepositoryservice;

/**
 * Repository services for custom function objects. No operations yet, so the agent it is
 * created with goes unused.
 */
public final class RepositoryCustomFunctionServices
{
    static RepositoryCustomFunctionServices create(EnterpriseRepositoryAgent agent)
    {
        return new RepositoryCustomFunctionServices();
    }
}
