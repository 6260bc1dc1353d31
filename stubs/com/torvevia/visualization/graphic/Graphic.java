package com.torvevia.visualization.graphic;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the separate visualization library (no registry serves it): a graphic, the top
 * layer, with further layers as children. Its uid is the path of ids from the top graphic.
 */
public class Graphic extends GraphicLayerBase
{
    private final String name;
    private final String graphicDescription;
    private Graphic parent;
    private final List<Graphic> children = new ArrayList<Graphic>();

    public Graphic(String id, String name, GraphicDef graphicDef, String graphicDescription)
    {
        super(id, graphicDef);
        this.name = name;
        this.graphicDescription = graphicDescription;
    }

    /**
     * Appends a layer below this graphic and returns it.
     */
    public Graphic add(Graphic child)
    {
        child.parent = this;
        children.add(child);
        return child;
    }

    public List<Graphic> getChildren()
    {
        return children;
    }

    public Graphic getParent()
    {
        return parent;
    }

    public String getName()
    {
        return name;
    }

    public String getUid()
    {
        return parent == null ? getId() : parent.getUid() + "/" + getId();
    }

    public String getGraphicDescription()
    {
        return graphicDescription;
    }
}
