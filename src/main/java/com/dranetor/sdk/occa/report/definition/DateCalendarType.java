package com.dranetor.sdk.occa.report.definition;

/**
 * The calendar a date field is shown in. toString gives the name from_string takes.
 */
public enum DateCalendarType {
    gregorianCalendar, gregorianUSCalendar, japaneseCalendar, taiwaneseCalendar, koreanCalendar, hijriCalendar, thaiCalendar, hebrewCalendar;

    /**
     * null for null, as a nil element reads back.
     */
    public static DateCalendarType from_string(String name) {
        return name == null ? null : valueOf(name);
    }

    public static DateCalendarType from_int(int value) {
        return values()[value];
    }

    public int value() {
        return ordinal();
    }
}
