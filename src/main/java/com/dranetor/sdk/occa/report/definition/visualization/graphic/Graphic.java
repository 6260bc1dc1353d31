/*
 * Adapts a graphic object from the visualization library to the IGraphic interface. Plain values
 * are read straight from the wrapped object. Related nodes (definition, children, parent) are
 * passed through the shared GraphicNodeTable, so callers get interface objects rather than raw
 * library nodes. Region lookup, property access, comparison and copying come from
 * GraphicLayerBase.
 */
package com.dranetor.sdk.occa.report.definition.visualization.graphic;

import com.dranetor.sdk.occa.report.definition.visualization.GraphicDescription;

import java.util.List;

public class Graphic extends GraphicLayerBase implements IGraphic
{
    private com.torvevia.visualization.graphic.Graphic wrappedGraphic;

    Graphic (com.torvevia.visualization.graphic.Graphic wrappedGraphic,GraphicNodeTable nodeTable)
    {
        super(wrappedGraphic,nodeTable);
        // Kept as the concrete wrapped type, beside the base class's copy of the same reference,
        // so calls that only graphics have need no cast.
        this.wrappedGraphic=wrappedGraphic;
    }

    @Override
    public IGraphicDef getGraphicDef ()
    {
        return nodeTable.getNode(this.wrappedGraphic.getGraphicDef(),IGraphicDef.class);
    }

    @Override
    public List<IGraphicNode> getChildren ()
    {
        return nodeTable.getNodes(this.wrappedGraphic.getChildren(), IGraphicNode.class);
    }

    @Override
    public IGraphicNode getParent ()
    {
        return nodeTable.getNode(this.wrappedGraphic.getParent(),IGraphicNode.class);
    }

    @Override
    public String getName ()
    {
        return this.wrappedGraphic.getName();
    }

    @Override
    public String getUid ()
    {
        return this.wrappedGraphic.getUid();
    }

    @Override
    public boolean hasContent(Object other) {
        // Only an IGraphic can match; after that the base class compares the layer ids and
        // regions.
        if (!(other instanceof IGraphic)) {
            return false;
        } else {
            if (!super.hasContent(other)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void copyTo(Object other) {
        super.copyTo(other);
    }

    @Override
    public GraphicDescription getGraphicDescription() {
        // Builds a new GraphicDescription around the wrapped description on each call.
        return new GraphicDescription(this.wrappedGraphic.getGraphicDescription());
    }
}
