/*
 * Declares a cloneable section with its numeric code, AreaSectionKind, name, width, height, format
 * and contained objects.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.sdk.occa.report.lib.IClone;

/**
 * A report section: its code, kind, name, size, format and the report objects it holds.
 */
public interface ISection extends IClone {
    int getSectionCode();

    void setSectionCode(int sectionCode);

    AreaSectionKind getKind();

    void setKind(AreaSectionKind kind);

    String getName();

    void setName(String name);

    int getWidth();

    void setWidth(int width);

    int getHeight();

    void setHeight(int height);

    ISectionFormat getFormat();

    void setFormat(ISectionFormat format);

    /**
     * ReportObjects saves each object as a ReportObject element and applies its own adds and
     * removes.
     */
    ReportObjects getReportObjects();

    void setReportObjects(ReportObjects reportObjects);
}
