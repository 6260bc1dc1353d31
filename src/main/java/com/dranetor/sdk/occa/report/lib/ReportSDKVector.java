package com.dranetor.sdk.occa.report.lib;

/**
 * A plain clonable list of SDK objects, without controller hooks.
 */
public class ReportSDKVector<E> extends ClonableList<E> {
}
