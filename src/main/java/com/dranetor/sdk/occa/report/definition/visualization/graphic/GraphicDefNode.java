/*
 * Wraps one node of a graphic definition tree from the visualization library. Plain values (id,
 * name, description, uid) are read straight from the wrapped node. Related nodes (children,
 * parent, root) are mapped through the shared GraphicNodeTable to interface objects, so walking
 * the tree stays within wrapper types.
 */
package com.dranetor.sdk.occa.report.definition.visualization.graphic;

import java.util.List;

public class GraphicDefNode implements IGraphicDefNode
{
    com.torvevia.visualization.graphic.GraphicDefNode wrappedGraphicDefNode;

    /**
     * Turns the library nodes returned by the wrapped tree into wrapper objects of the requested
     * interface.
     */
    GraphicNodeTable nodeTable;

    GraphicDefNode (com.torvevia.visualization.graphic.GraphicDefNode wrappedGraphicDefNode, GraphicNodeTable nodeTable)
    {
        this.wrappedGraphicDefNode=wrappedGraphicDefNode;
        this.nodeTable=nodeTable;
    }
    @Override
    public List<IGraphicDefNode> getChildren ()
    {
        return this.nodeTable.getNodes(this.wrappedGraphicDefNode.getChildren(), IGraphicDefNode.class);
    }

    @Override
    public String getDescription ()
    {
        return this.wrappedGraphicDefNode.getDescription();
    }

    @Override
    public String getId ()
    {
        return this.wrappedGraphicDefNode.getId();
    }

    @Override
    public String getName ()
    {
        return this.wrappedGraphicDefNode.getName();
    }

    @Override
    public GraphicDefNodeType getNodeType ()
    {
        // Maps the wrapped type's numeric value: 0 is a graphic, 1 a region and 2 a property. Any
        // other value falls through, and the method returns null.
        switch (this.wrappedGraphicDefNode.getNodeType().value()){
            case 0:return (GraphicDefNodeType.I_GRAPHIC);
            case 1:return (GraphicDefNodeType.I_REGION);
            case 2:return (GraphicDefNodeType.I_PROPERTY);
        }
        return null;
    }

    @Override
    public IGraphicDefNode getParent ()
    {
        return nodeTable.getNode(this.wrappedGraphicDefNode.getParent(), IGraphicDefNode.class);
    }

    @Override
    public IGraphicDefNode getRootParent ()
    {
        return nodeTable.getNode(this.wrappedGraphicDefNode.getRootParent(), IGraphicDefNode.class);
    }

    @Override
    public String getUid ()
    {
        return this.wrappedGraphicDefNode.getUid();
    }
}
