/*
 * Declares parent and child links plus name and uid for the nodes of a layer tree.
 */
package com.dranetor.sdk.occa.report.definition.visualization.graphic;

import java.util.List;

/**
 * A node of a graphic's layer tree.
 */
public interface IGraphicNode
{
    public List<IGraphicNode> getChildren();

    public IGraphicNode getParent();

    public String getName();

    public String getUid();
}
