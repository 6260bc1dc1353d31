/*
 * Exercises ArrayValue, BinaryValue and BooleanValue. It covers how each is built from arrays,
 * lists and bytes, the element-type rules, coercion to other value types, ordering, equality,
 * hashing and printed form. The shared NumberValue constants let the array cases compare shared
 * instances with freshly made values.
 */
package com.jalrolor.reports.common.value;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.jupiter.api.Test;

class ValuesTest {

    static final NumberValue ONE = NumberValue.one, TWO = NumberValue.fromDouble(2);

    @Test
    void arrayValues() {
        // A null element is allowed, and the array's element type comes from the non-null numbers.
        ArrayValue nums = ArrayValue.fromArray(new FormulaValue[] { ONE, null, TWO });
        assertSame(FormulaValueType.number.toValueType().toArrayType(), nums.getValueType());
        assertSame(FormulaValueType.number, nums.getElementFormulaValueType());
        assertEquals("a(n(1.0) null n(2.0))", nums.toString());
        assertEquals(nums, ArrayValue.fromList(Arrays.asList(NumberValue.fromDouble(1), null, TWO)));
        // A one-element array hashes as 37 * 17 plus the hash of its element.
        assertEquals(37 * 17 + ONE.hashCode(), ArrayValue.fromSingleValue(ONE).hashCode());
        // Empty input of string type returns the shared empty string array, not a new one.
        assertSame(ArrayValue.emptyStringArray, ArrayValue.fromList(List.of(), FormulaValueType.string));
        assertNull(ArrayValue.fromArray(null));
        assertThrows(IllegalArgumentException.class, () -> ArrayValue.fromArray(new FormulaValue[] { ONE, BooleanValue.TRUE }));
        assertThrows(IllegalArgumentException.class, () -> ArrayValue.fromMixedRangeArray(new FormulaValue[] { BooleanValue.TRUE }));

        ArrayValue bools = ArrayValue.fromArray(new FormulaValue[] { BooleanValue.TRUE, BooleanValue.FALSE });
        assertEquals(ArrayValue.fromArray(new FormulaValue[] { ONE, NumberValue.zero }), bools.coerceToNumber());
        assertEquals("a(c(1.0) c(0.0))", bools.coerceToCurrency().toString());
        // Booleans have no date coercion, so the whole array coerces to null.
        assertNull(bools.coerceToDate());
        assertSame(nums, nums.coerceToNumber());

        ArrayValue ranges = (ArrayValue) nums.coerceToRange();
        assertSame(FormulaValueType.numberRange, ranges.getElementFormulaValueType());
        assertEquals(RangeValue.fromSingleValue(TWO), ranges.get(2));
        assertEquals(ranges, ArrayValue.fromMixedRangeList(Arrays.asList(ONE, null, RangeValue.fromSingleValue(TWO))));
        assertSame(FormulaValueType.currencyRange, ((ArrayValue) ranges.coerceToCurrency()).getElementFormulaValueType());

        // With equal leading elements the longer array is greater; the next two checks show a null
        // sorting below 1 at index 1, and the last element deciding when all earlier ones match.
        assertTrue(nums.compareTo(ArrayValue.fromArray(new FormulaValue[] { ONE, null }), null) > 0);
        assertTrue(nums.compareTo(ArrayValue.fromArray(new FormulaValue[] { ONE, ONE, ONE }), null) < 0);
        assertTrue(ArrayValue.fromArray(new FormulaValue[] { ONE, null, ONE }).compareTo(nums, null) < 0);
        // Arrays of different element types cannot be compared.
        assertThrows(ClassCastException.class, () -> nums.compareTo(bools, null));
        // Empty arrays are equal whatever their element type.
        assertEquals(ArrayValue.emptyNumberArray, ArrayValue.emptyDateArray);
    }

    @Test
    void binaryValues() {
        byte[] bytes = { 1, 2 };
        // wrapBytes keeps the caller's array, so later writes to it show through; copyBytes takes
        // its own copy.
        BinaryValue wrapped = BinaryValue.wrapBytes(bytes), copied = BinaryValue.copyBytes(bytes);
        assertSame(bytes, wrapped.toByteArray());
        assertNotSame(bytes, copied.toByteArray());
        // An empty array maps to the shared EMPTY value.
        assertSame(BinaryValue.EMPTY, BinaryValue.fromBytes(new byte[0]));
        assertNull(BinaryValue.copyBytes(null));
        assertSame(ValueType.BINARY, wrapped.getValueType());
        assertEquals(0, wrapped.compareTo(copied));
        assertNotEquals(wrapped, copied);
        assertEquals(wrapped, BinaryValue.fromBytes(new byte[] { 1, 2 }));
        assertEquals(23312, copied.hashCode());
        assertEquals("b((1)(2))", copied.toString());
        // The end index is exclusive, so the range 1 to 2 yields one byte.
        assertArrayEquals(new byte[] { 2 }, copied.subBytes(1, 2));
        assertThrows(IndexOutOfBoundsException.class, () -> copied.subBytes(1, 3));
        assertTrue(wrapped.compareTo(BinaryValue.wrapBytes(new byte[] { 1, 3 })) < 0);
        // Length is compared first, so the two-byte {1, 2} ranks above the one-byte {9} even
        // though 9 is greater than 1.
        assertTrue(wrapped.compareTo(BinaryValue.wrapBytes(new byte[] { 9 })) > 0);
        bytes[1] = 5;
        assertEquals(5, wrapped.byteAt(1));
        assertEquals(2, copied.byteAt(1));
    }

    @Test
    void booleanValues() {
        // fromBoolean returns the shared TRUE and FALSE instances, and coercion also returns
        // shared constants.
        assertSame(BooleanValue.TRUE, BooleanValue.fromBoolean(true));
        assertSame(NumberValue.one, BooleanValue.TRUE.coerceToNumber());
        assertSame(CurrencyValue.zero, BooleanValue.FALSE.coerceToCurrency());
        assertNull(BooleanValue.TRUE.coerceToRange());
        assertEquals(ArrayValue.fromSingleValue(BooleanValue.TRUE), BooleanValue.TRUE.coerceToArray());
        assertTrue(BooleanValue.FALSE.compareTo(BooleanValue.TRUE) < 0);
        assertEquals(1231, BooleanValue.TRUE.hashCode());
        assertEquals("b(false)", BooleanValue.FALSE.toString());
        // The locale is ignored, so French still prints True.
        assertEquals("True", BooleanValue.TRUE.toValueString(Locale.FRENCH));
        // Parsing ignores case but not surrounding spaces.
        assertSame(BooleanValue.FALSE, BooleanValue.fromFormattedString(null, "fALSE"));
        assertNull(BooleanValue.fromFormattedString(null, " true"));
        assertThrows(ClassCastException.class, () -> BooleanValue.TRUE.compareTo(ONE));
    }
}
