/*
 * Builds an Excel number format for a field from the report's field format and the value's type.
 * The format is registered with the shared export formatter, and the returned index is stored in
 * cellFormat. Booleans become three-section formats that show the true or false text. Dates and
 * times have their SimpleDateFormat patterns rewritten into Excel date codes. Numbers get digits,
 * a thousands separator, decimals, a currency symbol and brackets for negatives.
 */
package com.dranetor.reports.exporters.excel.formatter;

import com.dranetor.reports.common.logging.ILoggerService;
import com.dranetor.reports.common.logging.LogLevel;
import com.dranetor.reports.exporters.excel.libs.biff.BIFFCellFormat;
import com.dranetor.reports.exporters.excel.libs.biff.BIFFConstants;
import com.dranetor.reports.recordcontentmodel.IRCMFieldFormat;
import com.jalrolor.reports.common.CrystalException;
import com.jalrolor.reports.common.CrystalResourcesFactory;
import com.jalrolor.reports.common.value.ValueType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Base of the field formatters: turns the report's format of a field into an Excel number format.
 */
public abstract class ExcelFieldObjectFormatter extends ExcelObjectFormatterBase
{
    /**
     * Supplies the message for the TooManyNumberFormats key thrown below.
     */
    private static final CrystalResourcesFactory RESOURCES = new CrystalResourcesFactory("com.dranetor.reports.exporters.excel.formatter.ExcelResources");

    protected ExcelFieldObjectFormatter(ExcelExportFormatterBase exportFormatter, ILoggerService logger, Locale locale)
    {
        super(exportFormatter, logger, locale);
    }

    /**
     * Sets cellFormat's number format from the field's format and value type. Strings, memos and
     * fields without a format keep General.
     *
     * @throws CrystalException when the export has no room for another number format
     */
    protected void applyFieldFormat(IRCMFieldFormat fieldFormat, ValueType valueType) throws CrystalException
    {
        // A null field format registers General, which always yields index 0.
        final String format = fieldFormat == null ? ExcelExportFormatterBase.GENERAL_FORMAT : toNumberFormat(fieldFormat, valueType);
        final int index = exportFormatter.getNumberFormatIndex(format);
        if (index < 0)
        {
            // The message argument is the list's capacity, MAX_BYTE_255 + 1 formats.
            throw new CrystalException(RESOURCES, "TooManyNumberFormats", Integer.valueOf(BIFFConstants.MAX_BYTE_255 + 1));
        }
        // The index is at most MAX_BYTE_255, so this cast keeps it as an unsigned byte, which
        // getNumberFormat reads back with a mask.
        cellFormat.formatIndex = (byte) index;
        // Index 0 is General, the default, so the number-format flag stays as it was.
        if (index != 0)
        {
            cellFormat.options |= BIFFCellFormat.ATTR_NUMBER_FORMAT_SET;
        }
    }

    private String toNumberFormat(IRCMFieldFormat fieldFormat, ValueType valueType)
    {
        if (valueType == ValueType.BOOLEAN)
        {
            // positive;negative;zero, and true is 1
            final String trueText = quote(fieldFormat.getTrueText());
            return trueText + ';' + trueText + ';' + quote(fieldFormat.getFalseText());
        }
        if (valueType == ValueType.DATE)
        {
            return toDateFormat(datePattern(fieldFormat));
        }
        if (valueType == ValueType.TIME)
        {
            return toDateFormat(timePattern(fieldFormat));
        }
        if (valueType == ValueType.DATETIME)
        {
            // Date and time are joined by a space before conversion. For example, M/d/yy h:mm a
            // becomes m/d/yy h:mm AM/PM.
            return toDateFormat(datePattern(fieldFormat) + ' ' + timePattern(fieldFormat));
        }
        // the numeric codes are 0-7 and 16-18
        final int code = valueType.intValue();
        // Types whose codes are 8 to 15 or above 18 get General.
        if (code > 7 && code < 16 || code > 18)
        {
            return ExcelExportFormatterBase.GENERAL_FORMAT;
        }
        // For example, separator on, 2 decimals, symbol $ and brackets give
        // "$"#,##0.00;("$"#,##0.00).
        final StringBuilder number = new StringBuilder(fieldFormat.useThousandsSeparator() ? "#,##0" : "0");
        // Zero or negative decimal places add no decimal point.
        if (fieldFormat.getDecimalPlaces() > 0)
        {
            number.append('.').append("0".repeat(fieldFormat.getDecimalPlaces()));
        }
        final String symbol = fieldFormat.getCurrencySymbol();
        if (symbol != null && !symbol.isEmpty())
        {
            number.insert(0, quote(symbol));
        }
        return fieldFormat.isNegativeInBrackets() ? number + ";(" + number + ')' : number.toString();
    }

    private String datePattern(IRCMFieldFormat fieldFormat)
    {
        final String pattern = fieldFormat.getDatePattern();
        // With no pattern on the field, the short date pattern of the formatter's locale is used,
        // read through SimpleDateFormat.toPattern.
        return pattern != null ? pattern : ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, locale)).toPattern();
    }

    private String timePattern(IRCMFieldFormat fieldFormat)
    {
        final String pattern = fieldFormat.getTimePattern();
        // With no pattern on the field, the short time pattern of the formatter's locale is used,
        // in the same way as for dates.
        return pattern != null ? pattern : ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT, locale)).toPattern();
    }

    private static String quote(String text)
    {
        // Embedded double quotes are dropped, not escaped, so a"b becomes "ab". A null text
        // becomes an empty quoted string.
        return '"' + (text == null ? "" : text.replace("\"", "")) + '"';
    }

    /**
     * Turns a SimpleDateFormat pattern into Excel's date codes. Excel shows 12-hour clocks only
     * with AM/PM, and reads m after an hour as minutes.
     */
    private String toDateFormat(String pattern)
    {
        final StringBuilder result = new StringBuilder();
        // Each pass handles a whole run of one character and then skips past it, so a run like
        // yyyy is converted once.
        for (int i = 0; i < pattern.length(); )
        {
            final char c = pattern.charAt(i);
            int run = 1;
            while (i + run < pattern.length() && pattern.charAt(i + run) == c)
            {
                run++;
            }
            switch (c)
            {
                case 'y':
                    // Only a run of exactly two gives yy. A single y and runs of three or more all
                    // give yyyy.
                    result.append(run == 2 ? "yy" : "yyyy");
                    break;
                case 'M':
                case 'L':
                    // Month letters become m, capped at four, so MMMMM gives mmmm.
                    result.append("m".repeat(Math.min(run, 4)));
                    break;
                case 'd':
                case 'm':
                case 's':
                    // Runs are capped at two, so ddd (day of month) gives dd and never Excel's
                    // weekday code.
                    result.append(String.valueOf(c).repeat(Math.min(run, 2)));
                    break;
                case 'E':
                    // Weekday names: EEEE and longer give the full name, and E to EEE give the
                    // short one.
                    result.append(run >= 4 ? "dddd" : "ddd");
                    break;
                case 'H':
                case 'h':
                case 'k':
                case 'K':
                    // All four hour letters give the same code. Whether the clock counts 12 or 24
                    // hours comes only from whether an a appears.
                    result.append(run == 1 ? "h" : "hh");
                    break;
                case 'S':
                    // Fraction-of-second digits, capped at three, so SSS gives 000.
                    result.append("0".repeat(Math.min(run, 3)));
                    break;
                case 'a':
                    result.append("AM/PM");
                    break;
                case '\'':
                    // quoted text, where '' is a quote
                    final int end = pattern.indexOf('\'', i + 1) < 0 ? pattern.length() : pattern.indexOf('\'', i + 1);
                    run = end + 1 - i;
                    // end is the next quote or, when there is none, the pattern's end, and run
                    // jumps past it. Two adjacent quotes (run 2) give an escaped apostrophe. 'at'
                    // (run 4) gives "at" in double quotes.
                    result.append(run == 2 ? "\\'" : quote(pattern.substring(i + 1, end)));
                    break;
                default:
                    if (Character.isLetter(c))
                    {
                        // Letters with no Excel code, such as z, are dropped and only logged. A
                        // null logger is allowed.
                        if (logger != null && logger.isEnabled(LogLevel.DEBUG))
                        {
                            logger.logDebugMessage("No Excel date code for pattern letter " + c);
                        }
                    }
                    else
                    {
                        for (int k = 0; k < run; k++)
                        {
                            // Space, slash, hyphen, colon, dot and comma are copied as they are.
                            // Any other symbol gets a backslash so Excel shows it literally, for
                            // example # becomes \#.
                            result.append(" /-:.,".indexOf(c) >= 0 ? "" : "\\").append(c);
                        }
                    }
            }
            // For quoted text, run was reset above, so this skips the closing quote too.
            i += run;
        }
        return result.toString();
    }
}
