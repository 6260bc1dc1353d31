/*
 * Three kinds of section description, each with a fixed int value from getValue.
 */
package com.jalrolor.reports.reportdefinition;

/**
 * Which description of a section is wanted.
 */
enum DescriptionKind
{
    PLAIN(0), FULL(1), DEFAULT(2);

    private final int value;

    DescriptionKind(int value)
    {
        this.value = value;
    }

    int getValue()
    {
        return value;
    }
}
