package com.dranetor.sdk.occa.report.definition;

/**
 * The date format settings a condition formula can compute. toString gives the name from_string takes.
 */
public enum DateFieldFormatConditionFormulaType {
    yearFormat, monthFormat, dayFormat, systemDefaultType, dateOrder, dayOfWeekType, dayOfWeekSeparator, dayOfWeekPosition, dayOfWeekEnclosure, dateFirstSeparator, dateSecondSeparator, datePrefixSeparator, dateSuffixSeparator, eraType, calendarType;

    /**
     * null for null, as a nil element reads back.
     */
    public static DateFieldFormatConditionFormulaType from_string(String name) {
        return name == null ? null : valueOf(name);
    }

    public static DateFieldFormatConditionFormulaType from_int(int value) {
        return values()[value];
    }

    public int value() {
        return ordinal();
    }
}
