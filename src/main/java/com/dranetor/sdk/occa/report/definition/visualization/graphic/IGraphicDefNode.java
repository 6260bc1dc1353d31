/*
 * Declares navigation and identity for a definition tree: child and parent links, the root through
 * getRootParent, a kind from GraphicDefNodeType, and id, uid, name and description strings.
 */
package com.dranetor.sdk.occa.report.definition.visualization.graphic;

import java.util.List;

/**
 * A node of a graphic definition: the graphic, a region or a property.
 */
public interface IGraphicDefNode
{
    public List<IGraphicDefNode> getChildren();

    public String getDescription();

    public String getId();

    public String getName();

    public GraphicDefNodeType getNodeType();

    public IGraphicDefNode getParent();

    public IGraphicDefNode getRootParent();

    public String getUid();
}
