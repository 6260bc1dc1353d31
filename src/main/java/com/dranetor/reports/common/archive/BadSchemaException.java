package com.dranetor.reports.common.archive;

import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.CrystalResourcesFactory;

/**
 * Archive exception for a bad schema.
 */
public class BadSchemaException extends ArchiveException {

    /**
     * Unlike the sibling archive exceptions, the caller supplies the resource factory and message
     * key. Every constructor passes its arguments unchanged to ArchiveException.
     */
    public BadSchemaException(String strMessage, String strDebugMessage, CrystalResourcesFactory resFactory,
            String key) {
        super(strMessage, strDebugMessage, resFactory, key);
    }

    public BadSchemaException(String strMessage, String strDebugMessage, CrystalResourcesFactory resFactory,
            String key, Throwable e) {
        super(strMessage, strDebugMessage, resFactory, key, e);
    }

    public BadSchemaException(String strMessage, String strDebugMessage, CrystalResourcesFactory resFactory,
            String key, Object arg) {
        super(strMessage, strDebugMessage, resFactory, key, arg);
    }

    public BadSchemaException(String strMessage, String strDebugMessage, CrystalResourcesFactory resFactory,
            String key, Object arg, Throwable e) {
        super(strMessage, strDebugMessage, resFactory, key, arg, e);
    }

    /**
     * Wraps another CrystalException; no factory or message key is passed.
     */
    public BadSchemaException(String strMessage, String strDebugMessage, CrystalException wrappedException) {
        super(strMessage, strDebugMessage, wrappedException);
    }

}
