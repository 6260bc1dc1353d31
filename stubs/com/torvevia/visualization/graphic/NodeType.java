package com.torvevia.visualization.graphic;

/**
 * Stand-in for the separate visualization library (no registry serves it): the kind of a
 * definition node. value() is 0 for a graphic, 1 for a region and 2 for a property.
 */
public enum NodeType
{
    GRAPHIC, REGION, PROPERTY;

    public int value()
    {
        return ordinal();
    }
}
