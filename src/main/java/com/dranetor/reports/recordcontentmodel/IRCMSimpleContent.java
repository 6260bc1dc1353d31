/*
 * Holds a string field's text, reached through IRCMStringField.getSimpleContent.
 */
package com.dranetor.reports.recordcontentmodel;

/**
 * The text content of a field.
 */
public interface IRCMSimpleContent
{
    String getValueString();
}
