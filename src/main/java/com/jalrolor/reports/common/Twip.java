/*
 * Static converters between twips and points; the class cannot be instantiated.
 */
package com.jalrolor.reports.common;

/**
 * Conversions between twips and points (20 twips to the point).
 */
public final class Twip
{
    private Twip()
    {
    }

    public static float TwipsToPoints(int twips)
    {
        // Float division keeps fractions: 30 twips gives 1.5.
        return twips / 20f;
    }

    public static int PointsToTwips(double points)
    {
        return (int) Math.round(points * 20);
    }
}
