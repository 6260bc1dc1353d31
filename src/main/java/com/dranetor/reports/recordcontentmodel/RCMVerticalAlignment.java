/*
 * Read from IRCMFieldObject.getVerticalAlignment; defaultAlignment behaves as top.
 */
package com.dranetor.reports.recordcontentmodel;

/**
 * Vertical alignment of an object's content. The default is the top.
 */
public enum RCMVerticalAlignment
{
    defaultAlignment,
    top,
    centred,
    bottom
}
