/*
 * Declares a cloneable date format with one getter and setter pair per setting; each enum type it
 * uses comes from this package and reads back from a saved name through its from_string.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.sdk.occa.report.lib.IClone;

/**
 * How a date field is shown: the forms of year, month and day, their order and separators, the
 * day of the week, era and calendar, and the condition formulas that compute them.
 */
public interface IDateFieldFormat extends IClone {
    YearFormat getYearFormat();

    void setYearFormat(YearFormat yearFormat);

    MonthFormat getMonthFormat();

    void setMonthFormat(MonthFormat monthFormat);

    DayFormat getDayFormat();

    void setDayFormat(DayFormat dayFormat);

    /**
     * notUsingSystemDefaults is the value under which the field's own year, month, day and order
     * settings apply.
     */
    DateSystemDefaultType getSystemDefaultType();

    void setSystemDefaultType(DateSystemDefaultType systemDefaultType);

    DateOrder getDateOrder();

    void setDateOrder(DateOrder dateOrder);

    DayOfWeekType getDayOfWeekType();

    void setDayOfWeekType(DayOfWeekType dayOfWeekType);

    DayOfWeekPosition getDayOfWeekPosition();

    void setDayOfWeekPosition(DayOfWeekPosition dayOfWeekPosition);

    DayOfWeekEnclosure getDayOfWeekEnclosure();

    void setDayOfWeekEnclosure(DayOfWeekEnclosure dayOfWeekEnclosure);

    DateEraType getEraType();

    void setEraType(DateEraType eraType);

    DateCalendarType getCalendarType();

    void setCalendarType(DateCalendarType calendarType);

    /**
     * Separators are free text rather than enums, so any string may be set.
     */
    String getDayOfWeekSeparator();

    void setDayOfWeekSeparator(String dayOfWeekSeparator);

    String getDateFirstSeparator();

    void setDateFirstSeparator(String dateFirstSeparator);

    String getDateSecondSeparator();

    void setDateSecondSeparator(String dateSecondSeparator);

    String getDatePrefixSeparator();

    void setDatePrefixSeparator(String datePrefixSeparator);

    String getDateSuffixSeparator();

    void setDateSuffixSeparator(String dateSuffixSeparator);

    /**
     * Every setting above except this one has a DateFieldFormatConditionFormulaType constant of
     * the matching name, naming which setting a formula computes.
     */
    DateFieldFormatConditionFormulas getConditionFormulas();

    void setConditionFormulas(DateFieldFormatConditionFormulas conditionFormulas);
}
