/*
 * Exception whose text is worked out when getMessage is called, not when it is thrown, from either
 * a resource key or a cause.
 */
package com.jalrolor.reports.common;

/**
 * The library's checked exception. Its message is the localized text of a key in a
 * resource factory, or the message given with a wrapped cause.
 */
public class CrystalException extends Exception
{
    private final CrystalResourcesFactory factory;
    private final String key;
    private final Object[] args;

    public CrystalException(CrystalResourcesFactory factory, String key)
    {
        this(factory, key, (Object[]) null, null);
    }

    public CrystalException(CrystalResourcesFactory factory, String key, Object arg)
    {
        // A single argument is wrapped in an array; an array passed here is not, because Java
        // picks the Object[] constructor for it.
        this(factory, key, new Object[] {arg}, null);
    }

    public CrystalException(CrystalResourcesFactory factory, String key, Object[] args)
    {
        this(factory, key, args, null);
    }

    public CrystalException(CrystalResourcesFactory factory, String key, Object[] args, Throwable cause)
    {
        // The key also serves as the plain message, so without a factory getMessage returns the
        // key.
        super(key, cause);
        this.factory = factory;
        this.key = key;
        this.args = args;
    }

    public CrystalException(Throwable cause)
    {
        this(null, null, null, cause);
    }

    public CrystalException(String message, Throwable cause)
    {
        super(message, cause);
        this.factory = null;
        this.key = null;
        this.args = null;
    }

    public String getMessage()
    {
        if (factory != null && key != null)
        {
            return factory.loadMessage(key, args);
        }
        // Example: new CrystalException(cause) has neither a key nor a message, so it reports the
        // cause's message, or null when there is no cause.
        if (key == null && super.getMessage() == null && getCause() != null)
        {
            return getCause().getMessage();
        }
        return super.getMessage();
    }
}
