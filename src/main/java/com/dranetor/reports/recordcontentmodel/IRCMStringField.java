/*
 * Reaches its text one level down, through IRCMSimpleContent.getValueString.
 */
package com.dranetor.reports.recordcontentmodel;

/**
 * A string or memo field.
 */
public interface IRCMStringField extends IRCMFieldObject
{
    IRCMSimpleContent getSimpleContent();
}
