/*
 * Formats by scanning the text once, copying characters and replacing each %i with the next value
 * of a JavaPrintfParameters. Callers fill that set with add and empty it with next between uses.
 */
package com.dranetor.reports.common;

import java.util.ArrayList;
import java.util.List;

/**
 * C-style printf into a StringBuilder, as far as the RTF writer uses it: %i takes the next int of
 * the set (java.util.Formatter lacks %i). Everything else, backslashes included, is copied as is.
 * Each format call reads its parameters from the first one of the set.
 */
public class JavaPrintf
{
    public void format(StringBuilder out, String format, JavaPrintfParameters params)
    {
        int next = 0;
        for (int i = 0; i < format.length(); i++)
        {
            char c = format.charAt(i);
            // A % that ends the text or is not followed by i is copied unchanged, so "%%" stays
            // "%%".
            if (c == '%' && i + 1 < format.length() && format.charAt(i + 1) == 'i')
            {
                // The values must cover every %i; a missing one makes List.get throw
                // IndexOutOfBoundsException.
                out.append(params.values.get(next++).intValue());
                i++;
            }
            else
            {
                out.append(c);
            }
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
    }
}
