/*
 * Wraps a cross-tab's summaries and passes clone, copy and content checks straight to that list.
 * It reports itself as not directly controllable.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.sdk.occa.report.lib.ControllableMixin;
import com.dranetor.sdk.occa.report.lib.IControllable;
import com.dranetor.sdk.occa.report.lib.IMemberVisitor;

/**
 * The definition of a cross-tab object: its summaries. It owns the summary list for good, so the
 * list is copied into rather than replaced.
 */
public class CrossTabDefinition implements IControllable {
    private final ControllableMixin controllableMixin = new ControllableMixin(this);
    private CrossTabSummaries summaryFields = new CrossTabSummaries();

    public CrossTabSummaries getSummaryFields() {
        return summaryFields;
    }

    public Object clone(boolean deep) {
        // A new definition gets its own summary list, which copyTo then fills.
        CrossTabDefinition copy = new CrossTabDefinition();
        copyTo(copy, deep);
        return copy;
    }

    public void copyTo(Object dst, boolean deep) {
        // Fills dst's existing list rather than assigning this list to it.
        summaryFields.copyTo(((CrossTabDefinition) dst).summaryFields, deep);
    }

    public boolean hasContent(Object o) {
        return o instanceof CrossTabDefinition && summaryFields.hasContent(((CrossTabDefinition) o).summaryFields);
    }

    public ControllableMixin getControllableMixin() {
        return controllableMixin;
    }

    public boolean isDirectlyControllable() {
        return false;
    }

    public void doControllerModification(Object newObject) {
        // With assertions off this call does nothing.
        assert false : "never directly controllable";
    }

    public void enumerateMembers(IMemberVisitor visitor) {
        // The visitor's return value replaces the field, so the list it hands back becomes the
        // definition's list.
        summaryFields = visitor.visit(summaryFields, true);
    }
}
