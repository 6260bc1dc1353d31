/*
 * Abstract base giving each value a type code and an ordering, plus primitive comparers for
 * subclasses.
 */
package com.jalrolor.reports.common.value;

import java.util.Comparator;

/**
 * Root of all values a report holds.
 */
public abstract class CrystalValue {

    public abstract ValueType getValueType();

    /**
     * Orders this value against another of the same class; strings use charOrdering when it is
     * given. Another class throws ClassCastException.
     */
    public abstract int compareTo(Object o, Comparator charOrdering);

    protected static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    /**
     * false sorts before true.
     */
    protected static int compare(boolean a, boolean b) {
        return Boolean.compare(a, b);
    }

    /**
     * Double.compare puts NaN above every number and -0.0 below 0.0, so equality built on it
     * treats NaN as equal to itself.
     */
    protected static int compare(double a, double b) {
        return Double.compare(a, b);
    }
}
