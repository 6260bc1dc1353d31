/*
 * Builds parameter field IDs from names by adding the parameter prefix.
 */
package com.jalrolor.reports.reportdefinition;

/**
 * The ID of a parameter field, made from the parameter's name.
 */
public class ParameterFieldID extends FieldID
{
    private ParameterFieldID(String name)
    {
        super(ParameterFieldDefinition.PREFIX + name);
    }

    /**
     * The constructor is private, so IDs are made only through this factory, e.g. "Region" gives
     * "?Region".
     */
    public static FieldID fromName(String name)
    {
        return new ParameterFieldID(name);
    }
}
