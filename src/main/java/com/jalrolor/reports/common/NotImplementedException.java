package com.jalrolor.reports.common;

/**
 * Exception thrown for a feature that is not implemented.
 */
public class NotImplementedException extends CrystalException
{
    public NotImplementedException()
    {
        // The message comes from the common resource factory under key "FeatureNotImplemented".
        super(CommonResources.getFactory(), "FeatureNotImplemented");
    }

    public NotImplementedException(CrystalResourcesFactory factory, String key)
    {
        super(factory, key);
    }
}
