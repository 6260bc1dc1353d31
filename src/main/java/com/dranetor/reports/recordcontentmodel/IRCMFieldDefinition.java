/*
 * Exposes only the value type of a field, through the field object's getFieldDefinition.
 */
package com.dranetor.reports.recordcontentmodel;

import com.jalrolor.reports.common.value.ValueType;

/**
 * The definition a field object shows: here only the type of its values.
 */
public interface IRCMFieldDefinition
{
    ValueType getValueType();
}
