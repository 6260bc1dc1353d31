package com.torvevia.visualization.graphic;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the separate visualization library (no registry serves it): a node of a graphic
 * definition tree, held in memory. Its uid is the path of ids from the root.
 */
public class GraphicDefNode
{
    private final NodeType nodeType;
    private final String id;
    private final String name;
    private final String description;
    private GraphicDefNode parent;
    private final List<GraphicDefNode> children = new ArrayList<GraphicDefNode>();

    public GraphicDefNode(NodeType nodeType, String id, String name, String description)
    {
        this.nodeType = nodeType;
        this.id = id;
        this.name = name;
        this.description = description;
    }

    /**
     * Appends child below this node and returns it.
     */
    public <T extends GraphicDefNode> T add(T child)
    {
        GraphicDefNode node = child;
        node.parent = this;
        children.add(node);
        return child;
    }

    public List<GraphicDefNode> getChildren()
    {
        return children;
    }

    public String getDescription()
    {
        return description;
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public NodeType getNodeType()
    {
        return nodeType;
    }

    public GraphicDefNode getParent()
    {
        return parent;
    }

    public GraphicDefNode getRootParent()
    {
        return parent == null ? this : parent.getRootParent();
    }

    public String getUid()
    {
        return parent == null ? id : parent.getUid() + "/" + id;
    }

    /**
     * The region definitions directly below this node.
     */
    public List<RegionDef> getRegions()
    {
        List<RegionDef> regions = new ArrayList<RegionDef>();
        for (GraphicDefNode child : children)
        {
            if (child instanceof RegionDef)
            {
                regions.add((RegionDef) child);
            }
        }
        return regions;
    }
}
