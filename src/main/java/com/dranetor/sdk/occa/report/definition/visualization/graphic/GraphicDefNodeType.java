package com.dranetor.sdk.occa.report.definition.visualization.graphic;

/**
 * The kind of a graphic definition node.
 */
public enum GraphicDefNodeType
{
    I_GRAPHIC, I_REGION, I_PROPERTY;

    public static GraphicDefNodeType from_int(int value)
    {
        return values()[value];
    }

    public int value()
    {
        return ordinal();
    }
}
