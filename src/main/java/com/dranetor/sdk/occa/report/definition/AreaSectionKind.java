/*
 * Pairs each section kind with its area pair and area type, and finds a kind from those two texts
 * when reading XML.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.reports.common.enums.AreaPairKind;

/**
 * The kind of a report section: a header or footer of an area pair, or the detail area. In XML
 * a kind is written as its pair's text and its area type ("header", "footer" or "detail").
 */
public enum AreaSectionKind {
    /**
     * invalid is both a real constant and the result of a failed lookup.
     */
    invalid(AreaPairKind.unknown, "invalid"),
    reportHeader(AreaPairKind.report, "header"),
    pageHeader(AreaPairKind.page, "header"),
    groupHeader(AreaPairKind.group, "header"),
    detail(AreaPairKind.detail, "detail"),
    groupFooter(AreaPairKind.group, "footer"),
    pageFooter(AreaPairKind.page, "footer"),
    reportFooter(AreaPairKind.report, "footer");

    private final AreaPairKind areaPairKind;
    private final String areaType;

    private AreaSectionKind(AreaPairKind areaPairKind, String areaType) {
        this.areaPairKind = areaPairKind;
        this.areaType = areaType;
    }

    public AreaPairKind getAreaPairKind() {
        return areaPairKind;
    }

    public String getAreaType() {
        return areaType;
    }

    /**
     * The kind with this pair text and area type; invalid when none matches.
     */
    public static AreaSectionKind from_pair(String areaPairType, String areaType) {
        // Linear search in declaration order; each pair constant and type combination occurs once,
        // so at most one kind matches.
        for (AreaSectionKind kind : values()) {
            // A null areaPairType or areaType never matches, so either yields invalid; the group
            // pair's text with "footer" gives groupFooter.
            if (kind.areaPairKind.toString().equals(areaPairType) && kind.areaType.equals(areaType)) {
                return kind;
            }
        }
        return invalid;
    }
}
