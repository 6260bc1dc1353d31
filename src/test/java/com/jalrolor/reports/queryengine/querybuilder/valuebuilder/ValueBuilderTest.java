/*
 * Checks how each SQL dialect's value builder writes a value as literal text. The cases cover
 * nulls, booleans, quoted, wildcard, hex and Unicode strings, parameter markers, numbers, and
 * dates and times under each escape setting. It also checks which value types count as compatible,
 * and how the escape and Unicode settings are chosen from mapping names.
 */
package com.jalrolor.reports.queryengine.querybuilder.valuebuilder;

import static org.junit.jupiter.api.Assertions.*;

import com.jalrolor.reports.common.value.*;
import org.junit.jupiter.api.Test;

class ValueBuilderTest {

    static final DateTimeEscSeqType SEQ1 = DateTimeEscSeqType.MS_DATETIME_ESC_SEQ1;
    static final UnicodeConversionOptionType NONE = UnicodeConversionOptionType.UNKNOWN;
    static final DateValue DATE = DateValue.fromDate(2001, 2, 3);
    static final TimeValue TIME = TimeValue.fromTime(12, 34, 56);

    static String sql(IValueBuilder b, ValueType t, int subType, CrystalValue v, boolean wild, boolean conv, boolean quote) {
        // The "old" seed appears in no expected result, so appendValue is expected to replace
        // whatever the builder held.
        StringBuilder sb = new StringBuilder("old");
        b.appendValue(t, subType, v, wild, conv, quote, null, sb);
        return sb.toString();
    }

    static String sql(IValueBuilder b, ValueType t, CrystalValue v) {
        return sql(b, t, 0, v, false, false, true);
    }

    @Test
    void valuesAsSqlPerDialect() {
        IValueBuilder[] all = { new DB2ValueBuilder(SEQ1, NONE, true), new MicrosoftValueBuilder(SEQ1, NONE, true),
            new SQLServerValueBuilder(SEQ1, NONE, true), new SQLServer65ValueBuilder(SEQ1, NONE, true),
            new SybaseValueBuilder(SEQ1, NONE, true), new AccessValueBuilder(SEQ1, NONE, true),
            new DAOAccessValueBuilder(SEQ1, NONE, true), new OracleValueBuilder(SEQ1, NONE, true),
            new InformixValueBuilder(SEQ1, NONE, true) };
        // Access and Oracle write TRUE, Informix writes 'T', and the rest write 1.
        String[] trueText = { "1", "1", "1", "1", "1", "TRUE", "1", "TRUE", "'T'" };
        String[] wildcards = { "'ab%c_%'", "'ab%c_%'", "'ab%c_%'", "'ab%c_%'", "'ab%c_%'", "'ab%c_%'", "'ab*c?*'", "'ab%c_%'", "'ab%c_%'" };
        String[] unicode = { "'abc'", "'abc'", "N'abc'", "N'abc'", "N'abc'", "'abc'", "'abc'", "'abc'", "'abc'" };
        for (int i = 0; i < all.length; i++) {
            IValueBuilder b = all[i];
            // A null value writes NULL padded with spaces, whatever the type.
            assertEquals(" NULL ", sql(b, ValueType.DATE, null));
            assertEquals(trueText[i], sql(b, ValueType.BOOLEAN, BooleanValue.TRUE));
            assertEquals("'O''Brien'", sql(b, ValueType.STRING, StringValue.fromString("O'Brien")));
            // With wildcard conversion, * becomes %, ? becomes _, and a trailing % is added; the
            // DAO Access builder keeps * and ? and adds a trailing *.
            assertEquals(wildcards[i], sql(b, ValueType.STRING, 0, StringValue.fromString("ab*c?"), true, true, true));
            // Subtype 2 adds the N prefix only for the SQL Server, SQL Server 6.5 and Sybase
            // builders.
            assertEquals(unicode[i], sql(b, ValueType.STRING, 2, StringValue.fromString("abc"), false, false, true));
            // Subtype 1 writes the string as an unquoted 0x hex literal in every dialect.
            assertEquals("0x0A1B", sql(b, ValueType.STRING, 1, StringValue.fromString("0A1B"), true, false, true));
            // With the first escape type and a final flag of true, the {?Region} marker is written
            // bare.
            assertEquals("{?Region}", sql(b, ValueType.STRING, StringValue.fromString("{?Region}")));
            assertEquals("1500", sql(b, ValueType.NUMBER, NumberValue.fromDouble(1500)));
            // Large numbers are written in full digits rather than exponent form, and whole
            // numbers lose the .0.
            assertEquals("15000000000", sql(b, ValueType.NUMBER, NumberValue.fromDouble(1.5E10)));
            assertEquals("0.125", sql(b, ValueType.NUMBER, NumberValue.fromDouble(0.125)));
            assertEquals("12.5", sql(b, ValueType.CURRENCY, CurrencyValue.fromDouble(12.5)));
            assertEquals("42", sql(b, ValueType.INTEGER, NumberValue.fromDouble(42)));
            // The first escape type uses the ODBC {d}, {t} and {ts} escapes.
            assertEquals("{d '2001-02-03'}", sql(b, ValueType.DATE, DATE));
            assertEquals("{t '12:34:56'}", sql(b, ValueType.TIME, TIME));
            assertEquals("{ts '2001-02-03 12:34:56'}", sql(b, ValueType.DATETIME, DateTimeValue.fromDateTime(DATE, TIME)));
            assertThrows(IllegalArgumentException.class, () -> sql(b, ValueType.MEMO, StringValue.fromString("x")));
            assertThrows(IllegalArgumentException.class, () -> sql(b, ValueType.BINARY, BinaryValue.EMPTY));
        }
        IValueBuilder seq2 = new SQLServerValueBuilder(DateTimeEscSeqType.MS_DATETIME_ESC_SEQ2, NONE, false);
        // The second escape type wraps dates in # marks.
        assertEquals("#2001-02-03#", sql(seq2, ValueType.DATE, DATE));
        assertEquals("#2001-02-03 12:34:56#", sql(seq2, ValueType.DATETIME, DateTimeValue.fromDateTime(DATE, TIME)));
        // This builder, built with false, quotes the marker like any other string.
        assertEquals("'{?Region}'", sql(seq2, ValueType.STRING, StringValue.fromString("{?Region}")));
        IValueBuilder plain = new OracleValueBuilder(DateTimeEscSeqType.UNKNOWN, NONE, true);
        // With UNKNOWN, the date and the time become plain quoted strings.
        assertEquals("'2001-02-03'", sql(plain, ValueType.DATE, DATE));
        assertEquals("'12:34:56'", sql(plain, ValueType.TIME, TIME));
        assertEquals("'{?}'", sql(plain, ValueType.STRING, StringValue.fromString("{?}")));
        OracleValueBuilder noSeq = new OracleValueBuilder(DateTimeEscSeqType.UNKNOWN, NONE, true);
        // With no escape type set, the Oracle builder falls back to TO_DATE with the day first, so
        // 2001-02-03 becomes 03-02-2001.
        noSeq.dateTimeEscSeq = null;
        StringBuilder sb = new StringBuilder();
        noSeq.appendDateTimeValue(DateTimeValue.fromDateTime(DATE, TIME), null, sb);
        assertEquals("TO_DATE ('03-02-2001 12:34:56', 'DD-MM-YYYY HH24:MI:SS')", sb.toString());
        IValueBuilder always = new SybaseValueBuilder(SEQ1, UnicodeConversionOptionType.ALWAYS_UNICODE_CONVERSION, true);
        // Always-Unicode conversion adds N even at subtype 0.
        assertEquals("N'abc'", sql(always, ValueType.STRING, StringValue.fromString("abc")));
        // Without quoting, the N prefix is still written before the bare text.
        assertEquals("Nabc", sql(always, ValueType.STRING, 0, StringValue.fromString("abc"), false, false, false));
        assertThrows(ClassCastException.class, () -> sql(always, ValueType.STRING, NumberValue.one));
        assertThrows(NullPointerException.class, () -> new DB2ValueBuilder(null, NONE, true));
    }

    @Test
    void typeCompatibility() {
        IValueBuilder b = new AccessValueBuilder(SEQ1, NONE, true);
        // Each pair is expected to be compatible in the order given, including a type paired with
        // itself.
        int[][] yes = { { 4, 6 }, { 6, 7 }, { 16, 18 }, { 9, 15 }, { 10, 15 }, { 11, 13 }, { 8, 8 } };
        for (int[] p : yes) {
            assertTrue(b.isCompatible(ValueType.fromInt(p[0]), ValueType.fromInt(p[1])));
        }
        assertFalse(b.isCompatible(ValueType.BOOLEAN, ValueType.NUMBER));
        assertFalse(b.isCompatible(ValueType.STRING, ValueType.DATE));
        assertFalse(b.isCompatible(ValueType.UNKNOWN, ValueType.UNKNOWN));
    }

    @Test
    void dialectSettingsFromMappingNames() {
        assertSame(SEQ1, DateTimeEscSeqType.fromMapping("ODBC3SQLServer", "65"));
        assertSame(SEQ1, DateTimeEscSeqType.fromMapping("SQLOLEDB", ".1"));
        assertSame(DateTimeEscSeqType.MS_DATETIME_ESC_SEQ2, DateTimeEscSeqType.fromMapping("NativeAccess", ""));
        // A native mapping for Oracle gets no escape type.
        assertSame(DateTimeEscSeqType.UNKNOWN, DateTimeEscSeqType.fromMapping("Native", "Oracle"));
        assertSame(DateTimeEscSeqType.MS_DATETIME_ESC_SEQ2, DateTimeEscSeqType.fromValue(2));
        assertEquals("msDateTimeEscSeq1", SEQ1.toString());
        // 3 is not a valid value, yet fromValue below still builds an instance for 7 that keeps
        // the number and has no name.
        assertFalse(DateTimeEscSeqType.isValid(3));
        DateTimeEscSeqType odd = DateTimeEscSeqType.fromValue(7);
        assertEquals(7, odd.getValue());
        assertEquals("", odd.toString());
        assertSame(NONE, UnicodeConversionOptionType.fromMapping("ODBC3", "SQLServer"));
        assertEquals("alwaysUnicodeConversion", UnicodeConversionOptionType.fromValue(1).toString());
        assertTrue(UnicodeConversionOptionType.isValid(1));
        assertFalse(UnicodeConversionOptionType.isValid(2));
    }
}
