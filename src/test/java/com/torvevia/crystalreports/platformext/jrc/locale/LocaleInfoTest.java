/*
 * Checks that LocaleInfo turns a locale's conventions into Java format patterns and symbol
 * objects, and that those objects are shared across instances.
 */
package com.torvevia.crystalreports.platformext.jrc.locale;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.reports.common.locale.CrystalDecimalFormatSymbols;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Locale;
import org.junit.jupiter.api.Test;

class LocaleInfoTest {

    @Test
    void givesJavaPatternsAndSymbolsForALocale() {
        LocaleInfo info = new LocaleInfo();
        assertEquals("M/d/yy", info.getShortDatePattern(Locale.US));
        assertEquals("EEEE, MMMM d, yyyy", info.getLongDatePattern(Locale.US));
        assertEquals("h:mm:ss a", info.getTimePattern(Locale.US));
        assertEquals("#,##0;-#,##0", info.getNumberPattern(Locale.US));
        // The US currency pattern keeps two fraction digits and places the minus sign before the
        // dollar sign.
        assertEquals("$#,###.00;-$#,###.00", info.getCurrencyPattern(Locale.US));
        assertEquals("HH:mm:ss", info.getTimePattern(Locale.GERMANY));

        // a currency without decimals has no decimal separator
        String yen = info.getCurrencyPattern(Locale.JAPAN);
        assertEquals("\uFFE5#,###;-\uFFE5#,###", yen);
        // Formatting 1234 with this pattern gives the currency sign, a grouping comma and no
        // fraction digits.
        assertEquals("\uFFE51,234", new DecimalFormat(yen).format(1234));

        CrystalDecimalFormatSymbols symbols = info.getDecimalFormatSymbols(Locale.US);
        assertEquals('.', symbols.getDecimalSeparator());
        // For the US, the monetary separators match the plain ones.
        assertEquals('.', symbols.getMonetaryDecimalSeparator());
        assertEquals(',', symbols.getGroupingSeparator());
        assertEquals(',', symbols.getMonetaryGroupingSeparator());
        assertEquals("$", symbols.getCurrencySymbol());
        assertEquals(',', info.getDecimalFormatSymbols(Locale.GERMANY).getDecimalSeparator());
        assertEquals(Arrays.asList("AM", "PM"), info.getDateFormatSymbols(Locale.US).getAmPmStrings());

        // cached per locale, across instances
        assertSame(symbols, new LocaleInfo().getDecimalFormatSymbols(Locale.US));
        // Date symbols come from the same per-locale cache, so a change to a returned object would
        // be seen by every other caller.
        assertSame(info.getDateFormatSymbols(Locale.US), new LocaleInfo().getDateFormatSymbols(Locale.US));
    }
}
