package com.torvevia.visualization.graphic;

/**
 * Stand-in for the separate visualization library (no registry serves it): the root of a
 * graphic definition, whose children are its region definitions.
 */
public class GraphicDef extends GraphicDefNode
{
    private final boolean multiLayer;

    public GraphicDef(String id, String name, String description, boolean multiLayer)
    {
        super(NodeType.GRAPHIC, id, name, description);
        this.multiLayer = multiLayer;
    }

    public boolean isMultiLayer()
    {
        return multiLayer;
    }

    /**
     * The region definition with this id anywhere below the root, or null.
     */
    public RegionDef getRegion(String id)
    {
        return find(this, id);
    }

    private static RegionDef find(GraphicDefNode node, String id)
    {
        for (RegionDef region : node.getRegions())
        {
            RegionDef found = region.getId().equals(id) ? region : find(region, id);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }
}
