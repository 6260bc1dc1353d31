/*
 * The font a field's text uses, read through IRCMFieldObject.getFontInfo.
 */
package com.dranetor.reports.recordcontentmodel;

import java.awt.Color;

/**
 * The font of a field.
 */
public interface IRCMFontInfo
{
    String getFaceName();

    /**
     * A float, so sizes such as 10.5 points are possible.
     */
    float getPointSize();

    /** Weight from 100 to 900; 700 is bold. */
    int getWeight();

    boolean isItalic();

    boolean isUnderline();

    boolean isStrikeout();

    Color getColour();
}
