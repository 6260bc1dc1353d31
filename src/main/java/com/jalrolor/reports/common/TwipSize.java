/*
 * Mutable width and height pair with value equality; getWidth and getHeight just read cx and cy.
 */
package com.jalrolor.reports.common;

/**
 * A size in twips (1/1440 inch).
 */
public class TwipSize
{
    /**
     * One shared instance, so a write to its public fields is seen by every user of ZERO_SIZE.
     */
    public static final TwipSize ZERO_SIZE = new TwipSize(0, 0);

    public int cx;
    public int cy;

    public TwipSize(int cx, int cy)
    {
        this.cx = cx;
        this.cy = cy;
    }

    public int getWidth()
    {
        return cx;
    }

    public int getHeight()
    {
        return cy;
    }

    public boolean equals(Object o)
    {
        return o instanceof TwipSize && ((TwipSize) o).cx == cx && ((TwipSize) o).cy == cy;
    }

    public int hashCode()
    {
        return cx * 31 + cy;
    }

    public String toString()
    {
        return "TwipSize(" + cx + ", " + cy + ")";
    }
}
