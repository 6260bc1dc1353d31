/*
 * A value type compared by all six fields, fit for use as a map key.
 */
package com.jalrolor.reports.common;

import java.util.Objects;

/**
 * The plain description of a font: face name, pitch and family (pitch in the low bits), size in
 * twips, style bits (2 italic, 4 underline, 8 strike-out) and weight. fieldMask tells which
 * fields are set.
 */
public class FontDesc
{
    public int fieldMask;
    public String faceName;
    public int pitchAndFamily;
    public int size;
    public int styleFlags;
    public int weight;

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof FontDesc))
        {
            return false;
        }
        FontDesc rhs = (FontDesc) other;
        // fieldMask takes part too, so two descriptions that differ only in which fields are
        // marked are not equal.
        return fieldMask == rhs.fieldMask && pitchAndFamily == rhs.pitchAndFamily && size == rhs.size
                && styleFlags == rhs.styleFlags && weight == rhs.weight
                && Objects.equals(faceName, rhs.faceName);
    }

    @Override
    public int hashCode()
    {
        // Built from the same fields as equals; because those fields are public and mutable,
        // changing one after the object is stored in a hash map or set loses it there.
        return Objects.hash(fieldMask, faceName, pitchAndFamily, size, styleFlags, weight);
    }
}
