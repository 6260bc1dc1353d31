/*
 * Gives access to one shared CrystalResourcesFactory for the common messages.
 */
package com.jalrolor.reports.common;

/**
 * The common message bundle (CommonResources.properties beside this class).
 */
public final class CommonResources
{
    /**
     * Created once with the class; the bundle itself is looked up on every message load.
     */
    private static final CrystalResourcesFactory factory = new CrystalResourcesFactory("com.jalrolor.reports.common.CommonResources");

    private CommonResources()
    {
    }

    public static CrystalResourcesFactory getFactory()
    {
        return factory;
    }
}
