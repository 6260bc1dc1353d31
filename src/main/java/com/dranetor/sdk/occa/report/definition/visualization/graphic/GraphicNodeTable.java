/*
 * Keeps an identity map from visualization-library objects to their SDK wrappers and builds each
 * wrapper lazily on first request. getNode checks the map, calls wrap on a miss and caches the
 * result. Every wrapper is given this table, so the nodes it reaches later resolve through the
 * same map, and a tree walk never yields two wrappers for one library object.
 */
package com.dranetor.sdk.occa.report.definition.visualization.graphic;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands out the SDK wrappers of visualization-library nodes, one wrapper per library node, so a
 * node reached twice gives the same wrapper. Start from getNode(libraryGraphic, IGraphic.class).
 */
public class GraphicNodeTable
{
    /**
     * IdentityHashMap keys by reference, so two distinct library objects that are equals still get
     * separate wrappers; entries are only ever added.
     */
    private final Map<Object, Object> wrappers = new IdentityHashMap<Object, Object>();

    /**
     * The wrapper of a library graphic, definition node, region definition or region, built on
     * first use; null for null.
     */
    public <T> T getNode(Object node, Class<T> type)
    {
        if (node == null)
        {
            return null;
        }
        Object wrapper = wrappers.get(node);
        if (wrapper == null)
        {
            wrapper = wrap(node);
            // Cached before the cast below, so a request with the wrong type still leaves the
            // wrapper in the map, and later calls get that same object.
            wrappers.put(node, wrapper);
        }
        // Throws ClassCastException when the wrapper is not of type, e.g. asking for IRegionDef
        // with a library Region.
        return type.cast(wrapper);
    }

    /**
     * Keeps order and size: null elements become null entries, and a null list throws
     * NullPointerException.
     */
    public <T> List<T> getNodes(List<?> nodes, Class<T> type)
    {
        List<T> result = new ArrayList<T>(nodes.size());
        for (Object node : nodes)
        {
            result.add(getNode(node, type));
        }
        return result;
    }

    private Object wrap(Object node)
    {
        if (node instanceof com.torvevia.visualization.graphic.Graphic)
        {
            return new Graphic((com.torvevia.visualization.graphic.Graphic) node, this);
        }
        if (node instanceof com.torvevia.visualization.graphic.GraphicDef)
        {
            return new GraphicDef((com.torvevia.visualization.graphic.GraphicDef) node, this);
        }
        if (node instanceof com.torvevia.visualization.graphic.RegionDef)
        {
            return new RegionDef((com.torvevia.visualization.graphic.RegionDef) node, this);
        }
        // The first matching test wins; GraphicDefNode is tested after GraphicDef and RegionDef,
        // so only nodes that are neither reach this branch.
        if (node instanceof com.torvevia.visualization.graphic.GraphicDefNode)
        {
            return new GraphicDefNode((com.torvevia.visualization.graphic.GraphicDefNode) node, this);
        }
        if (node instanceof com.torvevia.visualization.graphic.Region)
        {
            return new Region((com.torvevia.visualization.graphic.Region) node, this);
        }
        // An unknown library type throws here, before anything is cached.
        throw new IllegalArgumentException(node.getClass().getName());
    }
}
