package com.dranetor.reports.common.archive;

/**
 * Resolves the id an archive stored for an object back to the object; the mirror of
 * IGetIdForObject.
 */
public interface IGetObjectForId
{
    Object getObject(int id);
}
