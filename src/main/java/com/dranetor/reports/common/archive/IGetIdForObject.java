package com.dranetor.reports.common.archive;

/**
 * This interface is an object which can give numerical ids to other object reference, so that they object can be saved
 * into an archive and re-created when that archive is re-loaded.
 */
public interface IGetIdForObject {
    /**
     * Get an id for an existing object reference.
     * @param object The object which we want to give an id to.
     * @return An integer id unique to the id assigner.
     */
    int getId(Object object);
}
