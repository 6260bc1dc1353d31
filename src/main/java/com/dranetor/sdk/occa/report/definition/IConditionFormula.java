/*
 * Declares a cloneable holder for the text of one condition formula, read and replaced as a whole.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.sdk.occa.report.lib.IClone;

/**
 * The text of a formula that computes a format setting.
 */
public interface IConditionFormula extends IClone {
    String getText();

    void setText(String text);
}
