package com.torvevia.visualization.graphic;

/**
 * Stand-in for the separate visualization library (no registry serves it): the definition of a
 * region. A static region exists once per layer; a dynamic one any number of times.
 */
public class RegionDef extends GraphicDefNode
{
    private final boolean dynamic;

    public RegionDef(String id, String name, String description, boolean dynamic)
    {
        super(NodeType.REGION, id, name, description);
        this.dynamic = dynamic;
    }

    public boolean isDynamic()
    {
        return dynamic;
    }
}
