/*
 * Checks NumberUtil's rounding, scaling and integer conversion at edges such as halves, negatives
 * and the fifteen-digit limit.
 */
package com.jalrolor.reports.common;

import static org.junit.jupiter.api.Assertions.*;

import com.jalrolor.reports.common.value.NumberValue;
import org.junit.jupiter.api.Test;

class NumberUtilTest {

    @Test
    void roundingAndScaling() {
        // The sixteenth significant digit, 6, rounds the fifteenth up from 5 to 6.
        assertEquals(0.123456789012346, NumberUtil.roundToSignificant15(0.123456789012345678));
        assertEquals(-123.456789012346, NumberUtil.roundToSignificant15(-123.4567890123456));
        assertEquals(-2, NumberUtil.floorLog10(0.05));
        assertEquals(2, NumberUtil.floorLog10(250));
        assertEquals(124, NumberUtil.getScaledInt(NumberValue.fromDouble(123.5)));
        assertEquals(3, NumberUtil.roundToScale(2.5, 2));
        // Halves round away from zero: 2.5 gives 3 and -2.5 gives -3.
        assertEquals(-3, NumberUtil.roundToScale(-2.5, 2));
        // A negative input moves away from zero, so -11 becomes -20.
        assertEquals(-20, NumberUtil.ceilToScale(-11, 1));
        assertEquals(0.01, NumberUtil.scaleFactor(4));
        assertEquals(2.9, NumberUtil.roundToScaleUnits(2.9, 3), 1e-12);
        assertEquals(-0.75, NumberUtil.fractionalPart(-2.75));
        assertEquals(-2, NumberUtil.toInt(NumberValue.fromDouble(-2)));
        assertThrows(IndexOutOfBoundsException.class, () -> NumberUtil.toInt(NumberValue.fromDouble(2.5)));
        assertTrue(NumberUtil.isIntegralWithin15Digits(999999999999999d));
        // Fifteen nines pass, while 1e15 has sixteen digits and fails.
        assertFalse(NumberUtil.isIntegralWithin15Digits(1e15));
    }
}
