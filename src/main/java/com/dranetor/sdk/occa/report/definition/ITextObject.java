package com.dranetor.sdk.occa.report.definition;

import com.dranetor.sdk.occa.report.lib.IRepositoryObject;

/**
 * A report object showing text. It can be kept in the enterprise repository.
 */
public interface ITextObject extends IReportObject, IRepositoryObject {
}
