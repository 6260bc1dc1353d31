/*
 * A checked exception that wraps the cause that stopped a field's value from being computed.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.CrystalException;

/**
 * Thrown when the value of a field cannot be computed.
 */
public class FieldFetchException extends CrystalException
{
    public FieldFetchException(Throwable cause)
    {
        super(cause);
    }
}
