package com.torvevia.visualization.graphic;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the separate visualization library (no registry serves it): one region of a
 * graphic layer, holding property values by property id.
 */
public class Region
{
    private final RegionDef regionDef;
    private final Map<String, Object> propertyValues = new LinkedHashMap<String, Object>();

    public Region(RegionDef regionDef)
    {
        this.regionDef = regionDef;
    }

    public String getId()
    {
        return regionDef.getId();
    }

    public RegionDef getRegionDef()
    {
        return regionDef;
    }

    public Object getPropertyValue(String propertyId)
    {
        return propertyValues.get(propertyId);
    }

    public void setPropertyValue(String propertyId, Object value)
    {
        propertyValues.put(propertyId, value);
    }

    /**
     * The values set so far, by property id, live.
     */
    public Map<String, Object> getPropertyValues()
    {
        return propertyValues;
    }
}
