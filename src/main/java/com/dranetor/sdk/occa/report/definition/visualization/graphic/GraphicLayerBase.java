/*
 * Base class for wrapped graphic layers. Region lookups go to the wrapped layer, and the results
 * are mapped through the shared node table to IRegion objects. Property reads and writes by region
 * id go through the static region with that id. Comparison and copying walk this layer's regions,
 * recurse into child regions whose definition is STATIC, and match regions in the other layer by
 * id.
 */
package com.dranetor.sdk.occa.report.definition.visualization.graphic;

import com.dranetor.client.helper.CloneUtil;

import java.util.List;

public abstract class GraphicLayerBase implements IGraphicLayerBase
{
    /**
     * Held as the base library type; Graphic keeps its own typed reference to the same object.
     */
    com.torvevia.visualization.graphic.GraphicLayerBase wrappedGraphicLayer;

    protected GraphicNodeTable nodeTable;

    GraphicLayerBase(com.torvevia.visualization.graphic.GraphicLayerBase wrappedGraphicLayer, GraphicNodeTable nodeTable)
    {
        this.nodeTable=nodeTable;
        this.wrappedGraphicLayer=wrappedGraphicLayer;
    }
    @Override
    public final String getId ()
    {
        return this.wrappedGraphicLayer.getId();
    }

    @Override
    public final Object getPropertyValue (String regionId, String propertyId)
    {
        // When the lookup finds no region for the id, the call fails with IllegalArgumentException
        // rather than a NullPointerException; setPropertyValue follows the same rule.
        IRegion region=getRegion(regionId);
        if (region==null)
        {
            throw new IllegalArgumentException();
        }
        return region.getPropertyValue(propertyId);
    }

    @Override
    public final void setPropertyValue (String regionId, String propertyId, Object newValue)
    {
        IRegion region=getRegion(regionId);
        if (region==null)
        {
            throw new IllegalArgumentException();
        }
        region.setPropertyValue(propertyId,newValue);
    }

    @Override
    public final List<IRegion> getDynamicRegions (RegionDef regionDef)
    {
        // Only a RegionDef is accepted, because the wrapped layer needs its library-side
        // definition.
        return nodeTable.getNodes(wrappedGraphicLayer.getDynamicRegions(regionDef.getInternalRegionDef()), IRegion.class);
    }

    @Override
    public final IRegion getStaticRegion (RegionDef regionDef)
    {
        return getStaticRegion(regionDef.getId());
    }

    @Override
    public final IRegion getStaticRegion (String regionId)
    {
        return this.nodeTable.getNode(wrappedGraphicLayer.getStaticRegion(regionId), IRegion.class);
    }

    @Override
    public final List<IRegion> getRegions ()
    {
        return this.nodeTable.getNodes(this.wrappedGraphicLayer.getRegions(), IRegion.class);
    }

    @Override
    public final IRegion getRegion (String regionId)
    {
        // The one-argument form always resolves to the static region with that id.
        return getStaticRegion(regionId);
    }

    @Override
    public final IRegion getRegion (String regionId, int i)
    {
        return nodeTable.getNode(this.wrappedGraphicLayer.getRegion(regionId,i), IRegion.class);
    }

    // Compares the region and, recursively, its static child regions with the other layer's regions.
    private boolean hasRegionContent(IGraphicLayerBase other, IRegion thisRegion) {
        // The other layer's region is matched by id alone, and hasContent on this region decides
        // what a missing match means.
        IRegion otherRegion = other.getRegion(thisRegion.getId());
        if (!thisRegion.hasContent(otherRegion)) {
            return false;
        }
        // Only child definitions of type STATIC are recursed into. Each such child is looked up by
        // id in this layer; other child types are not compared.
        for (IRegionDef childRegionDef : thisRegion.getRegionDef().getRegions()) {
            if (childRegionDef.getType() == RegionDef.RegionDefType.STATIC && !this.hasRegionContent(other, this.getRegion(childRegionDef.getId()))) {
                return false;
            }
        }
        return true;
    }
    public boolean hasContent(Object other) {
        if (!(other instanceof IGraphicLayerBase)) {
            return false;
        } else {
            IGraphicLayerBase otherLayerBase = (IGraphicLayerBase)other;
            // Layers with different ids never match, whatever their regions hold.
            if (!CloneUtil.equalStrings(this.getId(), otherLayerBase.getId())) {
                return false;
            } else {
                // Each region of this layer must match in the other layer, but regions found only
                // in the other layer are never checked, so the test runs one way.
                for (IRegion thisRegion : this.getRegions()) {
                    if (!this.hasRegionContent(otherLayerBase, thisRegion)) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    // Copies the region and, recursively, its static child regions to the other layer's regions.
    private void copyRegion(IGraphicLayerBase other, IRegion thisRegion) {
        // The target is found by id in the other layer, so both layers must have the same region
        // ids.
        IRegion otherRegion = other.getRegion(thisRegion.getId());

        thisRegion.copyTo(otherRegion);
        // Recurses like hasRegionContent: only children with a STATIC definition are copied.
        for (IRegionDef childRegionDef : thisRegion.getRegionDef().getRegions()) {
            if (childRegionDef.getType() == RegionDef.RegionDefType.STATIC) {
                this.copyRegion(other, this.getRegion(childRegionDef.getId()));
            }
        }
    }
    public void copyTo(Object other) {
        // The cast throws ClassCastException for any other type. The id check runs only when
        // assertions are enabled.
        IGraphicLayerBase otherLayerBase = (IGraphicLayerBase)other;

        assert CloneUtil.equalStrings(this.getId(), otherLayerBase.getId());

        for (IRegion childRegion : this.getRegions()) {
            this.copyRegion(otherLayerBase, childRegion);
        }

    }
}
