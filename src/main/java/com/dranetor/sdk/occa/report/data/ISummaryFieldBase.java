package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.IClone;

/**
 * A field that summarizes other fields.
 */
public interface ISummaryFieldBase extends IClone {
}
