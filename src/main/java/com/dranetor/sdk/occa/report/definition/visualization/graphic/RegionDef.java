/*
 * Adds to the shared GraphicDefNode behaviour what is specific to a region definition: its nested
 * region definitions and whether it is static or dynamic. It keeps its own typed reference to the
 * library object, which is also passed to the superclass, so it can call region-only library
 * methods.
 */
package com.dranetor.sdk.occa.report.definition.visualization.graphic;

import java.util.List;

/**
 * Definition of a region, static (one per layer) or dynamic (any number of instances).
 */
public class RegionDef extends GraphicDefNode implements IRegionDef
{
    public enum RegionDefType
    {
        STATIC, DYNAMIC
    }

    private com.torvevia.visualization.graphic.RegionDef wrappedRegionDef;

    RegionDef(com.torvevia.visualization.graphic.RegionDef wrappedRegionDef, GraphicNodeTable nodeTable)
    {
        super(wrappedRegionDef, nodeTable);
        this.wrappedRegionDef = wrappedRegionDef;
    }

    com.torvevia.visualization.graphic.RegionDef getInternalRegionDef()
    {
        return this.wrappedRegionDef;
    }

    @Override
    public List<IRegionDef> getRegions()
    {
        // Nested definitions resolve through the inherited table, so repeated calls return the
        // same wrapper objects.
        return nodeTable.getNodes(this.wrappedRegionDef.getRegions(), IRegionDef.class);
    }

    @Override
    public RegionDefType getType()
    {
        // isDynamic true gives DYNAMIC, false gives STATIC.
        return this.wrappedRegionDef.isDynamic() ? RegionDefType.DYNAMIC : RegionDefType.STATIC;
    }
}
