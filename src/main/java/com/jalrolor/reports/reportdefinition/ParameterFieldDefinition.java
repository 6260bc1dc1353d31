/*
 * Defines a parameter field and tracks whether it is in use.
 */
package com.jalrolor.reports.reportdefinition;

/**
 * A value the user supplies when the report runs; formula text refers to it as {?Name}.
 */
public class ParameterFieldDefinition extends FieldDefinition
{
    static final String PREFIX = "?";

    // Set while the data source or a linked report takes its value from this parameter.
    private boolean inUse;

    public ParameterFieldDefinition(String name)
    {
        super(name);
    }

    @Override
    public String getLongName()
    {
        // PREFIX is shared with ParameterFieldID, so a parameter named Region has the long name
        // "?Region", the same text its ID is built from.
        return PREFIX + getName();
    }

    public boolean isInUse()
    {
        return inUse;
    }

    public void setInUse(boolean inUse)
    {
        this.inUse = inUse;
    }
}
