/*
 * Holds four immutable twip margin widths, using Integer.MIN_VALUE on a side to mark it as not yet
 * given, as in UNSET. Callers merge partial margins with fillUnsetFrom, replace non-positive sides
 * with withDefault, and convert to and from TwipRect. Margins persist through an archive, where
 * save and load must keep the same left, right, top, bottom order. Equality and hashing cover all
 * four fields.
 */
package com.jalrolor.reports.common;

import com.dranetor.reports.common.archive.ArchiveException;
import com.dranetor.reports.common.archive.IInputArchive;
import com.dranetor.reports.common.archive.IOutputArchive;

/**
 * Contains the width of margins as an int left, right, top, bottom which are all in twips.
 */
public class Margins
{
    /**
     * Every side holds the MIN_VALUE marker, so isSet is false, and fillUnsetFrom with UNSET as
     * its argument yields a copy of the receiver.
     */
    public static final Margins UNSET =
            new Margins(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE,
                    Integer.MIN_VALUE);
    public static final Margins ZERO = new Margins(0, 0, 0, 0);
    public static final Margins NORMAL = new Margins(720, 720, 720, 720);
    public static final Margins NARROW = new Margins(260, 260, 260, 260);

    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    public Margins(int left, int right, int top, int bottom)
    {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public Margins(Margins m)
    {
        this.left = m.left;
        this.right = m.right;
        this.top = m.top;
        this.bottom = m.bottom;
    }

    public String toString()
    {
        return "left=" + left + ", right=" + right + ", top=" + top + ", bottom="
                + bottom;
    }

    public int getLeft()
    {
        return left;
    }

    public int getRight()
    {
        return right;
    }

    public int getTop()
    {
        return top;
    }

    public int getBottom()
    {
        return bottom;
    }

    public boolean isSet()
    {
        // True only when no side holds the marker; a single marker makes the whole object count as
        // unset.
        return (left != Integer.MIN_VALUE && right != Integer.MIN_VALUE
                && top != Integer.MIN_VALUE && bottom != Integer.MIN_VALUE);
    }

    public boolean isPositive()
    {
        // True if at least one side is above zero; the marker counts as not positive.
        return (left > 0 || right > 0 || top > 0 || bottom > 0);
    }

    /**
     * Will return the specified Margins with its unset values replaced by the values of
     * this margins
     */
    public Margins fillUnsetFrom(Margins m)
    {
        // A fully set argument is returned as the same instance. Otherwise each marker side is
        // taken from this object: with this as NORMAL and m as (100, MIN, MIN, 50), the result is
        // (100, 720, 720, 50).
        if (m.isSet())
        {
            return m;
        }
        int f_left = (m.left != Integer.MIN_VALUE) ? m.left : this.left;
        int f_right = (m.right != Integer.MIN_VALUE) ? m.right : this.right;
        int f_top = (m.top != Integer.MIN_VALUE) ? m.top : this.top;
        int f_bottom = (m.bottom != Integer.MIN_VALUE) ? m.bottom : this.bottom;
        return new Margins(f_left, f_right, f_top, f_bottom);
    }

    public Margins withDefault(int def)
    {
        // Every side not above zero, zero and marker alike, becomes def, so ZERO.withDefault(360)
        // gives 360 on all sides. When all sides are positive, this object itself is returned.
        if (left > 0 && right > 0 && top > 0 && bottom > 0)
        {
            return this;
        }
        else
        {
            return new Margins((left > 0) ? left : def, (right > 0) ? right : def,
                    (top > 0) ? top : def, (bottom > 0) ? bottom : def);
        }
    }

    public static TwipRect toTwipRect(Margins margins)
    {
        // Arguments go in left, top, right, bottom order, unlike this class's constructor, which
        // takes left, right, top, bottom.
        return new TwipRect(margins.left, margins.top, margins.right, margins.bottom);
    }

    public static Margins fromTwipRect(TwipRect rect)
    {
        return new Margins(rect.left, rect.right, rect.top, rect.bottom);
    }

    public void save(IOutputArchive iOut) throws SaveLoadException,
            ArchiveException
    {
        // Written in left, right, top, bottom order; load reads the same order, so the two methods
        // must change together.
        iOut.storeInt(left);
        iOut.storeInt(right);
        iOut.storeInt(top);
        iOut.storeInt(bottom);
    }

    static public Margins load(IInputArchive iIn) throws SaveLoadException,
            ArchiveException
    {
        int l = iIn.loadInt();
        int r = iIn.loadInt();
        int t = iIn.loadInt();
        int b = iIn.loadInt();
        return new Margins(l, r, t, b);
    }

    public int hashCode()
    {
        final int PRIME = 31;
        int result = 0;
        // Folds in all four sides, the same ones equals compares, so equal margins hash equally.
        result = PRIME * result + bottom;
        result = PRIME * result + left;
        result = PRIME * result + right;
        result = PRIME * result + top;
        return result;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof Margins))
            return false;
        final Margins other = (Margins) obj;
        return bottom == other.bottom && left == other.left && right == other.right
                && top == other.top;
    }

}
