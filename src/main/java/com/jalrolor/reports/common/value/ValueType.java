/*
 * Interned type codes for values: each code maps to exactly one instance through a concurrent map,
 * and the constants name the base codes. Range and array types are the base code with the RANGE or
 * ARRAY bit set, built by fromInt or toArrayType.
 */
package com.jalrolor.reports.common.value;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The type code of a value. There is one instance per code, so instances can be compared with ==.
 * Codes 0-7 and 16-18 are numeric, 8 boolean, 9 date, 10 time, 11 string, 13 memo, 14 binary,
 * 15 date-time and 255 unknown; the RANGE and ARRAY bits mark ranges and arrays of a base type.
 */
public final class ValueType {

    public static final int RANGE = 0x1000;
    public static final int ARRAY = 0x2000;

    /**
     * Must come before the constants, since their initializers call fromInt while the class is
     * being set up.
     */
    private static final ConcurrentHashMap<Integer, ValueType> types = new ConcurrentHashMap<Integer, ValueType>();

    public static final ValueType INTEGER = fromInt(4);
    public static final ValueType NUMBER = fromInt(6);
    public static final ValueType CURRENCY = fromInt(7);
    public static final ValueType BOOLEAN = fromInt(8);
    public static final ValueType DATE = fromInt(9);
    public static final ValueType TIME = fromInt(10);
    public static final ValueType STRING = fromInt(11);
    public static final ValueType MEMO = fromInt(13);
    public static final ValueType BINARY = fromInt(14);
    public static final ValueType DATETIME = fromInt(15);
    public static final ValueType UNKNOWN = fromInt(255);

    private final int value;

    private ValueType(int value) {
        this.value = value;
    }

    /**
     * Returns the one instance for the code.
     */
    public static ValueType fromInt(int value) {
        // computeIfAbsent keeps one instance per code even when threads race, so == stays valid.
        // Any int is accepted, known or not.
        return types.computeIfAbsent(value, ValueType::new);
    }

    public int intValue() {
        return value;
    }

    public boolean isRange() {
        return (value & RANGE) != 0;
    }

    /**
     * True for the memo-like string code, which compares with strings.
     */
    public boolean isMemo() {
        // Compares the whole code, so a memo range or memo array is not memo.
        return value == 13;
    }

    public ValueType toArrayType() {
        // STRING, 11, gives 0x200B; a range type keeps its RANGE bit as well.
        return fromInt(value | ARRAY);
    }
}
