/*
 * One name and value pair of a history group; the name is fixed at creation, while the value can
 * be replaced from within the package.
 */
package com.jalrolor.reports.reportdefinition;

/**
 * One named value of a document history group, such as "OS" = "Linux".
 */
public class DocHistoryItem
{
    private final String name;
    private String value;

    DocHistoryItem(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    void setValue(String value)
    {
        this.value = value;
    }
}
