/*
 * Static holder of the single resource factory for query-engine messages, as passed to
 * QueryEngineException.
 */
package com.jalrolor.reports.queryengine;

import com.jalrolor.reports.common.CrystalResourcesFactory;

/**
 * The query-engine message bundle (QueryEngineResources.properties beside this class).
 */
public final class QueryEngineResources {

    /**
     * Created once when the class loads and shared by every caller.
     */
    private static final CrystalResourcesFactory factory = new CrystalResourcesFactory("com.jalrolor.reports.queryengine.QueryEngineResources");

    private QueryEngineResources() {
    }

    public static CrystalResourcesFactory getFactory() {
        return factory;
    }
}
