/*
 * Gives a boolean field's value, which the format's true and false texts display.
 */
package com.dranetor.reports.recordcontentmodel;

/**
 * A boolean field.
 */
public interface IRCMBooleanField extends IRCMFieldObject
{
    boolean getValue();
}
