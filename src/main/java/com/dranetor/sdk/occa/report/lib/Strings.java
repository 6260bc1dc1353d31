package com.dranetor.sdk.occa.report.lib;

/**
 * A clonable list of strings.
 */
public class Strings extends ReportSDKVector<String> implements IStrings {
}
