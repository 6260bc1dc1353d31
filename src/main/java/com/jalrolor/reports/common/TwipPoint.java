/*
 * A mutable twip coordinate pair with value equality.
 */
package com.jalrolor.reports.common;

/**
 * A point in twips (1/1440 inch).
 */
public class TwipPoint
{
    public int x;
    public int y;

    public TwipPoint(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public boolean equals(Object o)
    {
        return o instanceof TwipPoint && ((TwipPoint) o).x == x && ((TwipPoint) o).y == y;
    }

    /**
     * The hash follows the public fields, so a point changed while held as a hash key is no longer
     * found.
     */
    public int hashCode()
    {
        return x * 31 + y;
    }

    public String toString()
    {
        return "TwipPoint(" + x + ", " + y + ")";
    }
}
