package com.dranetor.sdk.occa.report.data;

/**
 * A summary field owned by the object it summarizes for.
 */
public interface ISummaryField extends ISummaryFieldBase {
}
