/*
 * Checks that AreaPairKind.fromInt maps ordinals to constants, that the constants print as
 * area-pair strings, and that an out-of-range ordinal throws.
 */
package com.dranetor.reports.common.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class AreaPairKindTest
{
    @Test
    void fromIntUsesOrdinalsAndNamesPrintAsAreaPairs()
    {
        assertEquals(AreaPairKind.group, AreaPairKind.fromInt(3));
        assertEquals("groupAreaPair", AreaPairKind.fromInt(3).toString());
        assertEquals("detailArea", AreaPairKind.detail.toString());
        // Ordinal 0 prints as a question mark instead of an area-pair name.
        assertEquals("?", AreaPairKind.fromInt(0).toString());
        assertThrows(IllegalArgumentException.class, () -> AreaPairKind.fromInt(5));
    }
}
