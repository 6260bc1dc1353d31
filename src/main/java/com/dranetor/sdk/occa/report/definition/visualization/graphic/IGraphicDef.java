/*
 * Adds to a definition node a multi-layer flag, its region definitions as a list, and lookup by
 * region id.
 */
package com.dranetor.sdk.occa.report.definition.visualization.graphic;

import java.util.List;

/**
 * The definition of a whole graphic and its region definitions.
 */
public interface IGraphicDef extends IGraphicDefNode
{
    public boolean isMultiLayer();

    public List<IRegionDef> getRegions();

    public IRegionDef getRegion(String regionId);
}
