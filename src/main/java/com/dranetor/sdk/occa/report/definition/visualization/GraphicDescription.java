/*
 * Wraps one description string that is fixed at construction and never changed afterward.
 */
package com.dranetor.sdk.occa.report.definition.visualization;

/**
 * The description of a graphic, as the visualization library gives it.
 */
public class GraphicDescription
{
    private final String text;

    public GraphicDescription(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }
}
