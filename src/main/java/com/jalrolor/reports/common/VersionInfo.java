package com.jalrolor.reports.common;

/**
 * The version of the program saving a document. The document history records the running build's
 * version itself, so no member is read yet.
 */
public class VersionInfo
{
}
