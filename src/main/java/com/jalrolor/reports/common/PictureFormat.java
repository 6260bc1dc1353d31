package com.jalrolor.reports.common;

/**
 * How a picture is shown (cropping, scaling). Immutable: a change installs another instance, which
 * is what lets a command keep the old one for undo.
 */
public class PictureFormat
{
}
