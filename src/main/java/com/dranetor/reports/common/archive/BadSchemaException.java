package com.dranetor.reports.common.archive;

import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.CrystalResourcesFactory;

/**
 * Archive exception for a bad schema.
 */
public class BadSchemaException extends ArchiveException {

    /**
     * Unlike the sibling archive exceptions, the caller supplies the resource factory and tag
     * name. Every constructor passes its arguments unchanged to ArchiveException.
     */
    public BadSchemaException(String strMessage, String strDebugMessage, CrystalResourcesFactory resFactory,
            String strTagName) {
        super(strMessage, strDebugMessage, resFactory, strTagName);
    }

    public BadSchemaException(String strMessage, String strDebugMessage, CrystalResourcesFactory resFactory,
            String strTagName, Throwable e) {
        super(strMessage, strDebugMessage, resFactory, strTagName, e);
    }

    public BadSchemaException(String strMessage, String strDebugMessage, CrystalResourcesFactory resFactory,
            String strTagName, Object arg1) {
        super(strMessage, strDebugMessage, resFactory, strTagName, arg1);
    }

    public BadSchemaException(String strMessage, String strDebugMessage, CrystalResourcesFactory resFactory,
            String strTagName, Object arg1, Throwable e) {
        super(strMessage, strDebugMessage, resFactory, strTagName, arg1, e);
    }

    /**
     * Wraps another CrystalException; no factory or tag name is passed.
     */
    public BadSchemaException(String strMessage, String strDebugMessage, CrystalException wrappedException) {
        super(strMessage, strDebugMessage, wrappedException);
    }

}
