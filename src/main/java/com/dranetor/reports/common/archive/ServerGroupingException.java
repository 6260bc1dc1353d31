/*
 * Archive exception for server grouping that is not supported. The first four constructors share
 * the key held in notSupportedKey with the common resources factory and differ only in an optional
 * argument and cause. The last two forward a CrystalException or IOException cause with the area
 * and id alone.
 */
package com.dranetor.reports.common.archive;

import com.jalrolor.reports.common.CommonResources;
import com.jalrolor.reports.common.CrystalException;

import java.io.IOException;

public class ServerGroupingException extends ArchiveException
{
    /**
     * One key for all four keyed constructors, so they report the same message.
     */
    private static final String notSupportedKey = "ServerGroupingNotSupported";

    public ServerGroupingException(String areaBase, String id)
    {
        super(areaBase, id, CommonResources.getFactory(), notSupportedKey);
    }

    public ServerGroupingException(String areaBase, String id, Throwable cause)
    {
        super(areaBase, id, CommonResources.getFactory(), notSupportedKey, cause);
    }

    public ServerGroupingException(String areaBase, String id, Object arg)
    {
        super(areaBase, id, CommonResources.getFactory(), notSupportedKey, arg);
    }

    public ServerGroupingException(String areaBase, String id, Object arg, Throwable cause)
    {
        super(areaBase, id, CommonResources.getFactory(), notSupportedKey, arg, cause);
    }

    public ServerGroupingException(String areaBase, String id, CrystalException cause)
    {
        super(areaBase, id, cause);
    }

    public ServerGroupingException(String areaBase, String id, IOException cause)
    {
        super(areaBase, id, cause);
    }
}
