/*
 * Plain mutable holders of integer fields, used as a rectangle and a point in shape parameters;
 * they do no checking or conversion.
 */
package com.dranetor.reports.exporters.excel.libs.escher;

/**
 * Plain structures of the OfficeArt records.
 */
public final class EscherStructs
{
    private EscherStructs()
    {
    }

    public static class RECT
    {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public static class POINT
    {
        public int x;
        public int y;
    }
}
