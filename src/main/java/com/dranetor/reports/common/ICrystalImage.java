/*
 * Lets callers ask any image for its size and content without knowing whether it is a bitmap or a
 * metafile.
 */
package com.dranetor.reports.common;

import com.jalrolor.reports.common.TwipSize;

import java.awt.Color;

/**
 * A report image: its size in twips, and its content as a packed DIB (flattened on a
 * background colour, which may be null) or as metafile bytes.
 */
public interface ICrystalImage
{
    TwipSize getSize();

    byte[] getDibData(Color background);

    byte[] getMetafileData();
}
