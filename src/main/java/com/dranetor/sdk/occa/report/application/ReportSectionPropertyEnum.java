/*
 * Names which section property a change concerns: its format, height or name.
 */
package com.dranetor.sdk.occa.report.application;

/**
 * The section properties a section controller is asked to set.
 */
public enum ReportSectionPropertyEnum {
    format, height, name
}
