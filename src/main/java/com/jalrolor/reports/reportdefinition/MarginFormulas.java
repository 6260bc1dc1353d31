/*
 * Groups the left, top, right and bottom margin formulas, all fixed at construction. usesAny tells
 * whether any of them is in a given set.
 */
package com.jalrolor.reports.reportdefinition;

import java.util.Set;

/**
 * The four formulas that compute the web page margins. Immutable, so a saved value stays valid.
 */
public final class MarginFormulas
{
    private final FormulaFieldDefinition left;
    private final FormulaFieldDefinition top;
    private final FormulaFieldDefinition right;
    private final FormulaFieldDefinition bottom;

    public MarginFormulas(FormulaFieldDefinition left, FormulaFieldDefinition top, FormulaFieldDefinition right,
            FormulaFieldDefinition bottom)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public FormulaFieldDefinition getLeft()
    {
        return left;
    }

    public FormulaFieldDefinition getTop()
    {
        return top;
    }

    public FormulaFieldDefinition getRight()
    {
        return right;
    }

    public FormulaFieldDefinition getBottom()
    {
        return bottom;
    }

    boolean usesAny(Set definitions)
    {
        // Membership uses the set's own contains, so a set holding only the top formula already
        // makes this true.
        return definitions.contains(left) || definitions.contains(top) || definitions.contains(right)
                || definitions.contains(bottom);
    }
}
