/*
 * Declares the single call through which a cross-tab summary changes, failing with
 * ReportSDKException.
 */
package com.dranetor.sdk.occa.report.lib;

/**
 * Replaces the summary at index of a cross-tab with newSummary.
 */
public interface ICrossTabObjectController {
    void modifySummary(IControllable crossTab, IControllable newSummary, int index) throws ReportSDKException;
}
