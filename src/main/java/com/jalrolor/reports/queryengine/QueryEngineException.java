/*
 * Exception for a failed query build; its message is looked up by key in the given resource
 * factory.
 */
package com.jalrolor.reports.queryengine;

import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.CrystalResourcesFactory;

/**
 * A query could not be built; the message is loaded from the factory by key.
 */
public class QueryEngineException extends CrystalException {

    public QueryEngineException(CrystalResourcesFactory factory, String key) {
        super(factory, key);
    }
}
