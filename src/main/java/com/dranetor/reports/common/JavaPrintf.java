package com.dranetor.reports.common;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingFormatArgumentException;
import java.util.UnknownFormatConversionException;

/**
 * C-style printf into a StringBuilder. It knows %d, %i and %u (decimal), %x and %X (hex) and %%,
 * with the '-' and '0' flags and a width. Everything else, backslashes included, is copied as is.
 * Each format call reads its parameters from the first one of the set.
 */
public class JavaPrintf
{
    public void format(StringBuilder out, String format, JavaPrintfParameters params)
    {
        int next = 0;
        int length = format.length();
        for (int i = 0; i < length; i++)
        {
            char c = format.charAt(i);
            if (c != '%')
            {
                out.append(c);
                continue;
            }
            String spec = format.substring(i);
            boolean leftAlign = false;
            boolean zeroPad = false;
            for (i++; i < length && (format.charAt(i) == '-' || format.charAt(i) == '0'); i++)
            {
                leftAlign |= format.charAt(i) == '-';
                zeroPad |= format.charAt(i) == '0';
            }
            int width = 0;
            for (; i < length && Character.isDigit(format.charAt(i)); i++)
            {
                width = 10 * width + (format.charAt(i) - '0');
            }
            char conversion = i < length ? format.charAt(i) : '%';
            if (conversion == '%' && i < length)
            {
                out.append('%');
                continue;
            }
            String text;
            switch (conversion)
            {
                case 'd':
                case 'i':
                    text = Integer.toString(params.get(next++, spec));
                    break;
                case 'u':
                    text = Integer.toUnsignedString(params.get(next++, spec));
                    break;
                case 'x':
                    text = Integer.toHexString(params.get(next++, spec));
                    break;
                case 'X':
                    text = Integer.toHexString(params.get(next++, spec)).toUpperCase();
                    break;
                default:
                    throw new UnknownFormatConversionException(spec);
            }
            pad(out, text, width, leftAlign, zeroPad && !leftAlign);
        }
    }

    private static void pad(StringBuilder out, String text, int width, boolean leftAlign, boolean zeroPad)
    {
        int fill = width - text.length();
        if (leftAlign)
        {
            out.append(text);
        }
        else if (zeroPad && text.startsWith("-"))
        {
            out.append('-');
            text = text.substring(1);
        }
        for (; fill > 0; fill--)
        {
            out.append(zeroPad ? '0' : ' ');
        }
        if (!leftAlign)
        {
            out.append(text);
        }
    }

    /**
     * The values for one or more format calls. add appends a value; next empties the set for the
     * following call.
     */
    public static class JavaPrintfParameters
    {
        private final List<Integer> values = new ArrayList<Integer>();

        public JavaPrintfParameters add(int value)
        {
            values.add(value);
            return this;
        }

        public JavaPrintfParameters next()
        {
            values.clear();
            return this;
        }

        int get(int index, String spec)
        {
            if (index >= values.size())
            {
                throw new MissingFormatArgumentException(spec);
            }
            return values.get(index);
        }
    }
}
