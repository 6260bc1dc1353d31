/*
 * Immutable wrapper around an AWT Color that converts to and from packed colour references, with
 * null standing for no colour. Comparison, equality, hashing and the text form all work on the
 * packed reference, so the alpha channel of the Color never takes part.
 */
package com.jalrolor.reports.common.value;

import java.awt.Color;
import java.util.Comparator;

/**
 * A colour. Its colour reference packs red, green and blue as r | g << 8 | b << 16, so red is 255
 * and blue is 16711680; -1 stands for no colour.
 */
public final class ColourValue extends CrystalValue {

    private final Color color;

    private ColourValue(Color color) {
        this.color = color;
    }

    /**
     * Returns null for null.
     */
    public static ColourValue fromColor(Color color) {
        return color == null ? null : new ColourValue(color);
    }

    /**
     * A negative reference gives null (no colour).
     */
    public static ColourValue fromColorRef(int colorRef) {
        if (colorRef < 0) {
            return null;
        }
        // Each byte is masked out in turn: 16711680 gives red 0, green 0, blue 255. Bits above the
        // blue byte are ignored.
        return new ColourValue(new Color(colorRef & 0xFF, (colorRef >> 8) & 0xFF, (colorRef >> 16) & 0xFF));
    }

    /**
     * The colour reference of value, or -1 for null.
     */
    public static int getColorRef(ColourValue value) {
        if (value == null) {
            return -1;
        }
        Color c = value.color;
        // Packs the channels back, so a Color built from a reference round-trips to the same
        // number.
        return c.getRed() | c.getGreen() << 8 | c.getBlue() << 16;
    }

    public Color getColor() {
        return color;
    }

    /**
     * Colours are held as 32-bit colour references.
     */
    public ValueType getValueType() {
        return ValueType.INTEGER;
    }

    public int compareTo(Object o, Comparator charOrdering) {
        // A null o packs to -1, so it sorts before every colour, whose references are never
        // negative.
        return compare(getColorRef(this), getColorRef((ColourValue) o));
    }

    public boolean equals(Object o) {
        return o instanceof ColourValue && getColorRef(this) == getColorRef((ColourValue) o);
    }

    public int hashCode() {
        // The reference itself is the hash, which matches equals.
        return getColorRef(this);
    }

    public String toString() {
        return "k(" + getColorRef(this) + ")";
    }
}
