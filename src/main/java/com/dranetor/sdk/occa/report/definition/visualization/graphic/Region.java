/*
 * Adapts one library region to IRegion by passing id and property reads and writes straight
 * through. Comparison and copying work on the library region's property-value maps. getRegionDef
 * goes through the shared GraphicNodeTable, so it returns the same RegionDef wrapper that the
 * definition tree does.
 */
package com.dranetor.sdk.occa.report.definition.visualization.graphic;

import com.dranetor.client.helper.CloneUtil;

import java.util.Map;

/**
 * Wraps a visualization-library region. Regions compare and copy by id and property values.
 */
public class Region implements IRegion
{
    private com.torvevia.visualization.graphic.Region wrappedRegion;

    private GraphicNodeTable nodeTable;

    Region(com.torvevia.visualization.graphic.Region wrappedRegion, GraphicNodeTable nodeTable)
    {
        this.wrappedRegion = wrappedRegion;
        this.nodeTable = nodeTable;
    }

    @Override
    public String getId()
    {
        return this.wrappedRegion.getId();
    }

    @Override
    public Object getPropertyValue(String propertyId)
    {
        return this.wrappedRegion.getPropertyValue(propertyId);
    }

    @Override
    public void setPropertyValue(String propertyId, Object value)
    {
        this.wrappedRegion.setPropertyValue(propertyId, value);
    }

    @Override
    public boolean hasContent(Object other)
    {
        // Only another Region wrapper can match, since the comparison needs its wrapped library
        // region.
        if (!(other instanceof Region))
        {
            return false;
        }
        Region region = (Region) other;
        // Map.equals means the same keys with equal values, in any order.
        return CloneUtil.equalStrings(getId(), region.getId())
            && this.wrappedRegion.getPropertyValues().equals(region.wrappedRegion.getPropertyValues());
    }

    @Override
    public void copyTo(Object other)
    {
        // other must be a Region; anything else, or null, throws. The map is trimmed to this
        // region's keys, then overwritten: other {a:1, b:2} with this {b:3, c:4} ends as {b:3,
        // c:4}.
        Map<String, Object> values = ((Region) other).wrappedRegion.getPropertyValues();
        values.keySet().retainAll(this.wrappedRegion.getPropertyValues().keySet());
        values.putAll(this.wrappedRegion.getPropertyValues());
    }

    @Override
    public IRegionDef getRegionDef()
    {
        return nodeTable.getNode(this.wrappedRegion.getRegionDef(), IRegionDef.class);
    }
}
