/*
 * Mutable rectangle with public edge fields and value equality over all four edges; nothing checks
 * that left is at most right or that top is at most bottom.
 */
package com.jalrolor.reports.common;

/**
 * A rectangle in twips (1/1440 inch), given by its four edges.
 */
public class TwipRect
{
    public int left;
    public int top;
    public int right;
    public int bottom;

    public TwipRect(int left, int top, int right, int bottom)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof TwipRect))
        {
            return false;
        }
        TwipRect r = (TwipRect) o;
        return r.left == left && r.top == top && r.right == right && r.bottom == bottom;
    }

    public int hashCode()
    {
        // Folds the edges in order with 31 as the multiplier, so rectangles with the same edges in
        // another order usually hash apart.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }

    public String toString()
    {
        return "TwipRect(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
