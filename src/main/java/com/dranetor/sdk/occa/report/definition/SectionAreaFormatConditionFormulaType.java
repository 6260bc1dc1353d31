package com.dranetor.sdk.occa.report.definition;

/**
 * The section format settings a condition formula can compute. toString gives the name from_string takes.
 */
public enum SectionAreaFormatConditionFormulaType {
    enableSuppress, enableKeepTogether, enableNewPageAfter;

    /**
     * null for null, as a nil element reads back.
     */
    public static SectionAreaFormatConditionFormulaType from_string(String name) {
        return name == null ? null : valueOf(name);
    }

    public static SectionAreaFormatConditionFormulaType from_int(int value) {
        return values()[value];
    }

    public int value() {
        return ordinal();
    }
}
