/*
 * Exposes only the entry count of a request info table.
 */
package com.torvevia.crystalreports.viewer.core;

/**
 * A table of request infos (logons, cookies) that the viewer sends with its requests.
 */
public interface InfoTable
{
	int size();
}
