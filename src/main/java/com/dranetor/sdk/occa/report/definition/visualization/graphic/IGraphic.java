package com.dranetor.sdk.occa.report.definition.visualization.graphic;

import com.dranetor.sdk.occa.report.definition.visualization.GraphicDescription;

import java.util.List;

/**
 * Public view of a whole graphic: the layer operations plus its definition and description.
 * Several layer methods are redeclared here to document them for this type.
 */
public interface IGraphic extends IGraphicLayerBase
{
    /**
     * Returns the graphic's description as a report SDK object.
     */
    public GraphicDescription getGraphicDescription();

    /**
     * Set the property value of a specific region
     * @param regionId Region ID
     * @param propertyName Property Name
     * @param value Property Value
     */
    public void setPropertyValue(String regionId, String propertyName, Object value);

    /**
     * Get the property value of a specific region
     * @param regionId Region ID
     * @param propertyName Property Name
     * @return Property Value
     */
    public Object getPropertyValue(String regionId, String propertyName);

    /**
     * Get the regions of this layer
     * @return Region List
     */
    public List<IRegion> getRegions();

    /**
     * Get the static region by the specified region ID
     * @param regionId Static Region ID
     * @return Region
     */
    public IRegion getRegion(String regionId);

    /**
     * Get a region by region ID and index
     * @param regionId Region ID
     * @param index Region index
     * @return Region
     */
    public IRegion getRegion(String regionId, int index);

    /**
     * Get the graphic definition
     * @return Graphic Definition
     */
    public IGraphicDef getGraphicDef();
}
