package com.dranetor.sdk.occa.report.definition;

/**
 * The summaries of a cross-tab definition. Each summary's edits go to the cross-tab controller
 * with its index here; adds and removes are applied by the list itself.
 */
public class CrossTabSummaries extends LocallyAppliedList<ICrossTabSummary> {
}
