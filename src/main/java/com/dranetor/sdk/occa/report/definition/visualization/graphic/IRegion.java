/*
 * Declares a region's id, property access by property id, and its definition. hasContent and
 * copyTo take Object, so the compiler does not stop a caller from passing something that is not a
 * region.
 */
package com.dranetor.sdk.occa.report.definition.visualization.graphic;

/**
 * One region of a graphic layer and its property values.
 */
public interface IRegion
{
    public String getId();

    public Object getPropertyValue(String propertyId);

    public void setPropertyValue(String propertyId, Object value);

    /**
     * True when other is a region with the same id and the same property values.
     */
    public boolean hasContent(Object other);

    /**
     * Copies the property values into the other region.
     */
    public void copyTo(Object other);

    public IRegionDef getRegionDef();
}
