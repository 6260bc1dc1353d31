/*
 * Declares a cloneable identifier made of two strings, an object name and a data context, each
 * settable on its own.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.sdk.occa.report.lib.IClone;

/**
 * Identifies a report part by its object name and data context.
 */
public interface IReportPartID extends IClone {
    String getName();

    void setName(String name);

    String getDataContext();

    void setDataContext(String dataContext);
}
