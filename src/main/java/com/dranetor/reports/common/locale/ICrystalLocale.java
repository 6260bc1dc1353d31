/*
 * Every pattern and symbol set is asked for per Locale; the interface keeps no current locale.
 */
package com.dranetor.reports.common.locale;

import java.util.Locale;

/**
 * Supplies the locale-dependent format defaults of the report engine: separators and symbols,
 * and the date, time, number and currency patterns in java.text notation.
 */
public interface ICrystalLocale
{
    /**
     * Symbols for numbers and for currency amounts come back together in one object.
     */
    CrystalDecimalFormatSymbols getDecimalFormatSymbols(Locale locale);

    CrystalDateFormatSymbols getDateFormatSymbols(Locale locale);

    String getShortDatePattern(Locale locale);

    String getLongDatePattern(Locale locale);

    String getTimePattern(Locale locale);

    String getNumberPattern(Locale locale);

    String getCurrencyPattern(Locale locale);
}
