/*
 * Declares setters for a repository link's URI and version strings.
 */
package com.dranetor.sdk.occa.report.lib;

/**
 * How the repository services link an object to its repository entry.
 */
public interface IRepositoryObjectInternal {
    void setLinkedURI(String uri);

    void setVersion(String version);
}
