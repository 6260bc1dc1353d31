/*
 * Declares the name and the left and top coordinates that every report object has, as held by
 * ReportObjects and implemented by TextObject.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.sdk.occa.report.lib.IClone;

/**
 * An object placed in a report section, by name and position (twips from the section's top
 * left corner).
 */
public interface IReportObject extends IClone {
    String getName();

    void setName(String name);

    int getLeft();

    void setLeft(int left);

    int getTop();

    void setTop(int top);
}
