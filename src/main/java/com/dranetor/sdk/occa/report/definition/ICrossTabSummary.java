/*
 * Declares a cloneable cross-tab summary that pairs a summary field with the
 * SummarizedFieldDirection, horizontal or vertical, that its percentage uses.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.sdk.occa.report.data.ISummaryFieldBase;
import com.dranetor.sdk.occa.report.lib.IClone;

/**
 * One summary of a cross-tab: the summarized field and the direction its percentage is taken
 * from.
 */
public interface ICrossTabSummary extends IClone {
    ISummaryFieldBase getSummaryField();

    void setSummaryField(ISummaryFieldBase summaryField);

    SummarizedFieldDirection getPercentageFrom();

    void setPercentageFrom(SummarizedFieldDirection percentageFrom);
}
