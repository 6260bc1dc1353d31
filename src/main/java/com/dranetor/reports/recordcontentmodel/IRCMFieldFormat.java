/*
 * Settings a field object returns from getFieldFormat; which getters apply depends on the kind of
 * value.
 */
package com.dranetor.reports.recordcontentmodel;

/**
 * How the report shows a field's value. Numbers use the decimal, separator, currency and
 * negative settings; dates and times use patterns in java.text.SimpleDateFormat letters, where
 * null means the locale's short form; booleans use the two texts.
 */
public interface IRCMFieldFormat
{
    /**
     * Digits after the decimal point; 2 shows 1234.5 as 1234.50.
     */
    int getDecimalPlaces();

    boolean useThousandsSeparator();

    /** The currency symbol shown before the number, or null for none. */
    String getCurrencySymbol();

    /**
     * With brackets, -5 shows as (5) rather than with a minus sign.
     */
    boolean isNegativeInBrackets();

    String getDatePattern();

    String getTimePattern();

    String getTrueText();

    String getFalseText();
}
