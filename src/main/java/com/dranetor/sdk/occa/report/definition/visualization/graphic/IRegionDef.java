/*
 * Adds nested region definitions and a STATIC or DYNAMIC type to a definition node.
 */
package com.dranetor.sdk.occa.report.definition.visualization.graphic;

import java.util.List;

/**
 * The definition of a region, with the region definitions nested in it.
 */
public interface IRegionDef extends IGraphicDefNode
{
    public List<IRegionDef> getRegions();

    public RegionDef.RegionDefType getType();
}
