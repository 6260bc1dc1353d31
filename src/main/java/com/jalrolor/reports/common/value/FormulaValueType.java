/*
 * Interned type codes for formula values, built on the same bit layout as ValueType: a base code
 * plus optional RANGE and ARRAY bits. Constants name the base types and their range forms. The
 * methods add or strip marks by bit arithmetic and always return the shared instance for the
 * result.
 */
package com.jalrolor.reports.common.value;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The type of a formula value, using the codes of ValueType. There is one instance per code, so
 * instances can be compared with ==.
 */
public final class FormulaValueType {

    /**
     * Declared before the constants because static fields initialize in order, and fromValue needs
     * the map to exist.
     */
    private static final ConcurrentHashMap<Integer, FormulaValueType> types = new ConcurrentHashMap<Integer, FormulaValueType>();

    public static final FormulaValueType number = fromValue(6);
    public static final FormulaValueType currency = fromValue(7);
    public static final FormulaValueType bool = fromValue(8);
    public static final FormulaValueType date = fromValue(9);
    public static final FormulaValueType time = fromValue(10);
    public static final FormulaValueType string = fromValue(11);
    public static final FormulaValueType dateTime = fromValue(15);
    /**
     * Range constants OR in 0x1000, so numberRange has code 0x1006.
     */
    public static final FormulaValueType numberRange = number.getRangeFormulaValueType();
    public static final FormulaValueType currencyRange = currency.getRangeFormulaValueType();
    public static final FormulaValueType dateRange = date.getRangeFormulaValueType();
    public static final FormulaValueType timeRange = time.getRangeFormulaValueType();
    public static final FormulaValueType dateTimeRange = dateTime.getRangeFormulaValueType();
    public static final FormulaValueType stringRange = string.getRangeFormulaValueType();
    public static final FormulaValueType unknown = fromValue(255);

    private final int value;

    private FormulaValueType(int value) {
        this.value = value;
    }

    public static FormulaValueType fromValue(int value) {
        // computeIfAbsent creates at most one instance per code even under concurrent calls, which
        // keeps == valid.
        return types.computeIfAbsent(value, FormulaValueType::new);
    }

    public static FormulaValueType fromValueType(ValueType valueType) {
        return fromValue(valueType.intValue());
    }

    public int value() {
        return value;
    }

    public boolean isArray() {
        return (value & ValueType.ARRAY) != 0;
    }

    /**
     * True for ranges and for arrays of ranges.
     */
    public boolean isRange() {
        return (value & ValueType.RANGE) != 0;
    }

    /**
     * Gives the range type of this type; a range type gives itself.
     */
    public FormulaValueType getRangeFormulaValueType() {
        return fromValue(value | ValueType.RANGE);
    }

    /**
     * Drops both the range and the array marks: numberRange gives number.
     */
    public FormulaValueType getBaseFormulaValueType() {
        // An array of number ranges, 0x3006, gives 6.
        return fromValue(value & ~(ValueType.RANGE | ValueType.ARRAY));
    }

    public FormulaValueType getNonArrayFormulaValueType() {
        // Keeps the range mark: 0x3006 gives 0x1006.
        return fromValue(value & ~ValueType.ARRAY);
    }

    public ValueType toValueType() {
        return ValueType.fromInt(value);
    }
}
