/*
 * Compares values that may be null for the SDK's copy and compare logic. canCopyTo tests whether
 * one object may receive another's fields in place, and the equal* methods treat two nulls as
 * equal and one null as unequal.
 */
package com.dranetor.client.helper;

import com.dranetor.sdk.occa.report.lib.IClone;

/**
 * Null-safe comparisons and checks for clone, copyTo and hasContent.
 */
public class CloneUtil {
    private CloneUtil() {
    }

    /**
     * True when dst exists and is of src's class, so src can be copied into it in place.
     */
    public static boolean canCopyTo(Object src, Object dst) {
        return src != null && dst != null && src.getClass() == dst.getClass();
    }

    /**
     * Two nulls match. IClone objects compare by hasContent, others by equals.
     */
    public static boolean hasContent(Object a, Object b) {
        if (a == null || b == null) {
            // At least one side is null here, so only two nulls give true.
            return a == b;
        }
        if (a instanceof IClone) {
            return ((IClone) a).hasContent(b);
        }
        return a.equals(b);
    }

    /**
     * hasContent in both directions.
     */
    public static boolean equalContent(Object a, Object b) {
        // Checking both directions gives the same result whichever argument comes first.
        return hasContent(a, b) && hasContent(b, a);
    }

    public static boolean equalObjects(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equalStrings(String a, String b) {
        return equalObjects(a, b);
    }

    public static boolean equalStringsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
