/*
 * Describes one field's layout, font, border, alignment and format; the value itself is read
 * through whichever of IRCMBooleanField, IRCMNumericField, IRCMOleDateField or IRCMStringField the
 * object also implements.
 */
package com.dranetor.reports.recordcontentmodel;

import java.awt.Color;

/**
 * A formatted field of a report record, as the report engine hands it to an exporter. The
 * value comes through the sub-interface that matches the field's kind.
 */
public interface IRCMFieldObject
{
    IRCMFieldDefinition getFieldDefinition();

    boolean getClipping();

    /** Text rotation in degrees: 0, 90 or -90. */
    int getRotation();

    IRCMAdornments getAdornments();

    /** The background shown behind the field, or null for none. */
    Color getDisplayedBackgroundColour();

    boolean canGrow();

    IRCMFontInfo getFontInfo();

    RCMHorizontalAlignment getHorizontalAlignment();

    RCMVerticalAlignment getVerticalAlignment();

    boolean isNullValue();

    String getHyperlink();

    /**
     * Returns the settings that turn the raw value into displayed text.
     */
    IRCMFieldFormat getFieldFormat();
}
