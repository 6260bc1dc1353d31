package com.jalrolor.reports.common;

import com.jalrolor.reports.common.value.NumberValue;

/**
 * Numeric conversion utilities
 */
public class NumberUtil
{

    public static final int MAX_PRECISION = 15;

    /**
     * Convert the NumberValue value to an int.
     */
    public static int toInt(NumberValue number)
    {
        double value = number.getDouble();
        // Truncates toward zero. Any fractional value or NaN throws IndexOutOfBoundsException, so
        // 2.5 is rejected.
        double floored = (value > 0) ? Math.floor(value) : Math.ceil(value);

        if (floored != value)
        {
            throw new IndexOutOfBoundsException();
        }
        else
        {
            // Whole values beyond int range are clamped by the cast: 3e9 gives Integer.MAX_VALUE.
            return (int) floored;
        }
    }

    /**
     * Convert the scaled NumberValue value to an int, rounded to scale 0 and divided by
     * 100.
     */
    public static int getScaledInt(NumberValue number)
    {
        // Scale 0 gives a factor of 100, so the value is rounded to a multiple of 100 before
        // dividing: 12350 becomes 12400, then 124.
        double roundedValue = roundToScale(number.getScaledDouble(), 0);

        return (int) (roundedValue / 100);
    }

    /**
     * Return number rounded half away from zero to the nearest multiple of the scale
     * factor.
     */
    public static double roundToScale(double number, int scale)
    {
        // Infinities and NaN are returned unchanged.
        if (!Double.isInfinite(number) && !Double.isNaN(number))
        {
            double multiplier = scaleFactor(scale);
            double modified = number / multiplier;
            // Halves round away from zero: at scale 2 (factor 1), 2.5 gives 3 and -2.5 gives -3.
            if (modified > 0)
            {
                modified = Math.floor(modified + 0.5);
            }
            else
            {
                modified = Math.ceil(modified - 0.5);
            }
            number = modified * multiplier;
            return number;
        }
        else
        {
            return number;
        }
    }

    /**
     * Return number rounded away from zero to a multiple of the scale factor.
     * 
     * @param number the number to round
     * @param scale the magnitude required for rounding, as a power of 10
     * @return number rounded away from zero to a multiple of the scale factor
     */
    public static double ceilToScale(double number, int scale)
    {
        if (!Double.isInfinite(number) && !Double.isNaN(number))
        {
            double multiplier = scaleFactor(scale);
            double modified = number / multiplier;
            // At scale 1 (factor 10), 11 gives 20 and -11 gives -20; exact multiples are kept.
            if (modified >= 0)
            {
                modified = Math.ceil(modified);
            }
            else
            {
                modified = Math.floor(modified);
            }
            number = modified * multiplier;
            return number;
        }
        else
        {
            return number;
        }
    }

    /**
     * Return the scaling factor for the given scale, which is 10 to the power of
     * (2 - scale).
     */
    static public double scaleFactor(int scale)
    {
        double factor = 1d;
        // Scale 2 gives 1, scale 0 gives 100, scale -1 gives 1000 and scale 4 gives 0.01, built
        // one factor of 10 at a time.
        if (scale < 2)
        {
            for (int i = 2; i > scale; i--)
            {
                factor *= 10d;
            }
        }
        else
        {
            for (int i = 2; i < scale; i++)
            {
                factor /= 10d;
            }
        }
        return factor;
    }

    /**
     * find the integer part of the log base 10
     */
    public static final int floorLog10(double d)
    {
        // Floors the logarithm, also below 1: 250 gives 2 and 0.05 gives -2.
        return (int) Math.floor(StrictMath.log10(d));
    }

    /**
     * 10^15 - 1, i.e. 999999999999999, the largest 15-digit value.
     */
    public static final long MAX_LONG_15_DIGITS = (long) Math
            .pow(10, MAX_PRECISION) - 1;
    public static final long MIN_LONG_15_DIGITS = -MAX_LONG_15_DIGITS;

    public static boolean isWithin15Digits(long value)
    {
        return (MIN_LONG_15_DIGITS <= value && value <= MAX_LONG_15_DIGITS);
    }

    public static final long MAX_LONG_13_DIGITS = (long) Math.pow(10, 13) - 1;
    public static final long MIN_LONG_13_DIGITS = -MAX_LONG_13_DIGITS;
    public static final int MAX_UNSIGNED_SHORT = 65535;
    public static final int MAX_SHORT = 32767;

    /**
     * Is the given long value within 13 digits?
     */
    public static boolean isWithin13Digits(long value)
    {
        return (MIN_LONG_13_DIGITS <= value && value <= MAX_LONG_13_DIGITS);
    }

    public static boolean isIntegralWithin15Digits(double doubleValue)
    {
        // The cast truncates, so any fraction makes the comparison fail; NaN casts to 0 and fails
        // too.
        long longValue = (long) doubleValue;
        return longValue == doubleValue && isWithin15Digits(longValue);
    }

    /**
     * Rounds a double so that it has 15 significant digits (15 digits starting from its
     * left-most non-zero digit).
     */
    public static double roundToSignificant15(double value)
    {
        // Zero returns early, since it has no logarithm and needs no rounding.
        if (value == 0.0)
            return 0.0;

        if (Double.isInfinite(value) || Double.isNaN(value))
        {
            return value;
        }

        // Rounding works on the magnitude, so halves round away from zero for both signs.
        boolean isNegative = (value < 0.0);
        if (isNegative)
        {
            value = -value;
        }

        // Round value to MAX_PRECISION.
        double mult = Math.pow(10, MAX_PRECISION - (1 + floorLog10(value)));
        // For 123.456, floorLog10 is 2 and mult is 10^12, so the value is rounded at its 15th
        // significant digit.
        value = Math.floor(value * mult + 0.5) / mult;

        if (isNegative)
        {
            value = -value;
        }
        return value;
    }

    /**
     * Drop the fractional part from a double value, and return double.
     */
    public static double truncate(double doubleValue)
    {
        // Don't modify the infinities or NaN.
        if (Double.isInfinite(doubleValue) || Double.isNaN(doubleValue))
        {
            return doubleValue;
        }

        // Rounds toward zero: -2.7 gives -2.
        return (doubleValue >= 0) ? Math.floor(doubleValue) : Math.ceil(doubleValue);
    }

    /**
     * Return number truncated toward zero to a whole number of scale units.
     * <p>
     * The number of units is first rounded to 15 significant digits.
     * 
     * @param number the number to round
     * @param scale the magnitude required for rounding, as a power of 10
     * @return number truncated to a multiple of the scale factor
     */
    public static double roundToScaleUnits(double number, int scale)
    {
        if (Double.isInfinite(number) || Double.isNaN(number))
        {
            return number;
        }

        double scaleFactor = scaleFactor(scale);
        double units = number / scaleFactor;

        // Round to 15 significant digits, then truncate to a whole number of units.
        units = roundToSignificant15(units);
        // The prior rounding removes division noise, so a quotient like 28.999999999999996
        // truncates to 29 instead of 28.
        units = truncate(units);
        number = units * scaleFactor;

        return number;
    }

    /**
     * Return the fractional part
     */
    public static double fractionalPart(double number)
    {
        // The result keeps the sign of number: -2.75 gives -0.75. Infinite input gives NaN,
        // because truncate returns it unchanged.
        return number - truncate(number);
    }

}
