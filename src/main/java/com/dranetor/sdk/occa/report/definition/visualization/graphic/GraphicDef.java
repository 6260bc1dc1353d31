/*
 * Wraps a graphic definition from the visualization library. Region lookups are answered by the
 * wrapped definition and mapped through the shared node table to IRegionDef objects. Child, name
 * and id access come from GraphicDefNode.
 */
package com.dranetor.sdk.occa.report.definition.visualization.graphic;

import java.util.List;

public class GraphicDef extends GraphicDefNode implements IGraphicDef
{
    private com.torvevia.visualization.graphic.GraphicDef wrappedGraphicDef;
    GraphicDef(com.torvevia.visualization.graphic.GraphicDef wrappedGraphicDef, GraphicNodeTable table)
    {
        super(wrappedGraphicDef,table);
        this.wrappedGraphicDef=wrappedGraphicDef;
    }
    @Override
    public boolean isMultiLayer ()
    {
        return this.wrappedGraphicDef.isMultiLayer();
    }

    @Override
    public List<IRegionDef> getRegions ()
    {
        return nodeTable.getNodes(this.wrappedGraphicDef.getRegions(),IRegionDef.class);
    }

    @Override
    public IRegionDef getRegion (String regionId)
    {
        // The wrapped definition finds the region by id; the table only maps the result.
        return nodeTable.getNode(this.wrappedGraphicDef.getRegion(regionId),IRegionDef.class);
    }
}
