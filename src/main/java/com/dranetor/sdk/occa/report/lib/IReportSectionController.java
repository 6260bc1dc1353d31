/*
 * Declares one untyped property setter; property and value are plain Objects, so the compiler does
 * not check them.
 */
package com.dranetor.sdk.occa.report.lib;

/**
 * Changes a property of a report section; the property is a ReportSectionPropertyEnum constant.
 */
public interface IReportSectionController {
    void setProperty(IControllable section, Object property, Object value) throws ReportSDKException;
}
