/*
 * Read from IRCMFieldObject.getHorizontalAlignment; defaultAlignment picks the side by the kind of
 * value.
 */
package com.dranetor.reports.recordcontentmodel;

/**
 * Horizontal alignment of an object's content. The default aligns numbers right and text left.
 */
public enum RCMHorizontalAlignment
{
    defaultAlignment,
    left,
    centred,
    right,
    justified
}
