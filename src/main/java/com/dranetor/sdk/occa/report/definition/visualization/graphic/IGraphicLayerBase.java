/*
 * Declares a layer's id and its regions. Regions are reached by region id, by region id and index,
 * or by region definition, with static regions returned singly and dynamic ones as a list.
 * Property values are addressed by region id plus property id.
 */
package com.dranetor.sdk.occa.report.definition.visualization.graphic;

import java.util.List;

/**
 * A graphic layer: its regions and their property values, found by region id.
 */
public interface IGraphicLayerBase extends IGraphicNode
{
    public String getId();

    public Object getPropertyValue(String regionId, String propertyId);

    public void setPropertyValue(String regionId, String propertyId, Object value);

    public List<IRegion> getDynamicRegions(RegionDef regionDef);

    public IRegion getStaticRegion(RegionDef regionDef);

    public IRegion getStaticRegion(String regionId);

    public List<IRegion> getRegions();

    public IRegion getRegion(String regionId);

    public IRegion getRegion(String regionId, int index);

    public boolean hasContent(Object other);

    public void copyTo(Object other);
}
