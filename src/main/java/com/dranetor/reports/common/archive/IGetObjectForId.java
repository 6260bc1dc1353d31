package com.dranetor.reports.common.archive;

/**
 * Resolves the id an archive stored for an object back to the object; the mirror of
 * IGetIdForObject. Only named by IInputRecordArchive.loadValue: no loader resolves ids yet.
 */
public interface IGetObjectForId
{
}
