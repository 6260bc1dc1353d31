package com.dranetor.reports.common.archive;

/**
 * The mirror of IGetIdForObject, named by IInputRecordArchive.loadValue; no loader resolves ids yet.
 */
public interface IGetObjectForId
{
}
