package com.dranetor.sdk.occa.report.lib;

/**
 * An object that can be kept in the enterprise repository and linked to its entry there.
 */
public interface IRepositoryObject {
    /**
     * Reads the content again from the repository entry this object is linked to.
     */
    void refresh();

    /**
     * Cuts the link to the repository entry; the object stays as a plain report object.
     */
    void disconnect();
}
