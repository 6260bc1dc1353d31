package com.dranetor.sdk.occa.report.data;

/**
 * The order of a sort. toString gives the name from_string takes.
 */
public enum SortDirection {
    ascendingOrder, descendingOrder, originalOrder;

    /**
     * null for null, as a nil element reads back.
     */
    public static SortDirection from_string(String name) {
        return name == null ? null : valueOf(name);
    }

    public static SortDirection from_int(int value) {
        return values()[value];
    }

    public int value() {
        return ordinal();
    }
}
