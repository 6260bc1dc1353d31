package com.jalrolor.reports.queryengine;

/**
 * A field of a database table; its name is written by the name builder.
 */
public interface IDatabaseField extends IField {
}
