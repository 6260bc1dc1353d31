/*
 * Exception for rejected arguments. Its message comes from a resource factory and a key,
 * optionally with arguments, or it wraps a cause.
 */
package com.jalrolor.reports.common;

/**
 * Thrown when a caller passes an argument the operation cannot accept.
 */
public class InvalidArgumentException extends CrystalException
{
    /**
     * Uses the common resource factory with the key InvalidArgument.
     */
    public InvalidArgumentException()
    {
        super(CommonResources.getFactory(), "InvalidArgument");
    }

    public InvalidArgumentException(Throwable cause)
    {
        super(cause);
    }

    public InvalidArgumentException(CrystalResourcesFactory factory, String key)
    {
        super(factory, key);
    }

    public InvalidArgumentException(CrystalResourcesFactory factory, String key, Object arg)
    {
        super(factory, key, arg);
    }

    public InvalidArgumentException(CrystalResourcesFactory factory, String key, Object[] args)
    {
        super(factory, key, args);
    }
}
