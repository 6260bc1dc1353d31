package com.torvevia.visualization.graphic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the separate visualization library (no registry serves it): a layer of a graphic.
 * It holds one region for each static region definition of its graphic definition, and the
 * instances of dynamic ones added with addDynamicRegion.
 */
public class GraphicLayerBase
{
    private final String id;
    private final GraphicDef graphicDef;
    private final Map<String, List<Region>> regionsById = new LinkedHashMap<String, List<Region>>();

    public GraphicLayerBase(String id, GraphicDef graphicDef)
    {
        this.id = id;
        this.graphicDef = graphicDef;
        addStaticRegions(graphicDef);
    }

    private void addStaticRegions(GraphicDefNode node)
    {
        for (RegionDef regionDef : node.getRegions())
        {
            if (!regionDef.isDynamic())
            {
                instances(regionDef.getId()).add(new Region(regionDef));
            }
            addStaticRegions(regionDef);
        }
    }

    private List<Region> instances(String regionId)
    {
        List<Region> list = regionsById.get(regionId);
        if (list == null)
        {
            list = new ArrayList<Region>();
            regionsById.put(regionId, list);
        }
        return list;
    }

    public String getId()
    {
        return id;
    }

    public GraphicDef getGraphicDef()
    {
        return graphicDef;
    }

    /**
     * Adds one more instance of a dynamic region and returns it.
     */
    public Region addDynamicRegion(RegionDef regionDef)
    {
        Region region = new Region(regionDef);
        instances(regionDef.getId()).add(region);
        return region;
    }

    public List<Region> getDynamicRegions(RegionDef regionDef)
    {
        List<Region> list = regionsById.get(regionDef.getId());
        return regionDef.isDynamic() && list != null ? list : Collections.<Region>emptyList();
    }

    public Region getStaticRegion(String regionId)
    {
        Region region = getRegion(regionId, 0);
        return region != null && !region.getRegionDef().isDynamic() ? region : null;
    }

    /**
     * The static regions of the top-level region definitions.
     */
    public List<Region> getRegions()
    {
        List<Region> regions = new ArrayList<Region>();
        for (RegionDef regionDef : graphicDef.getRegions())
        {
            Region region = getStaticRegion(regionDef.getId());
            if (region != null)
            {
                regions.add(region);
            }
        }
        return regions;
    }

    /**
     * The index-th instance of the region, or null; a static region has only index 0.
     */
    public Region getRegion(String regionId, int index)
    {
        List<Region> list = regionsById.get(regionId);
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
