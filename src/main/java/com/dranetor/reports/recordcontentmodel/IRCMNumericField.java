/*
 * Gives the raw number that the field format then displays.
 */
package com.dranetor.reports.recordcontentmodel;

/**
 * A number or currency field.
 */
public interface IRCMNumericField extends IRCMFieldObject
{
    double getValue();
}
