/*
 * Owns a cross-tab definition and forwards clone, copy and content checks to it. Unlike
 * CrossTabDefinition, it answers true to isDirectlyControllable.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.sdk.occa.report.lib.ControllableMixin;
import com.dranetor.sdk.occa.report.lib.IControllable;
import com.dranetor.sdk.occa.report.lib.IMemberVisitor;

/**
 * A cross-tab report object. It is the directly controllable owner the cross-tab controller is
 * told about when one of its summaries changes (summary, summaries, definition, cross-tab).
 */
public class CrossTabObject implements IControllable {
    private final ControllableMixin controllableMixin = new ControllableMixin(this);
    private CrossTabDefinition crossTabDefinition = new CrossTabDefinition();

    public CrossTabDefinition getCrossTabDefinition() {
        return crossTabDefinition;
    }

    public Object clone(boolean deep) {
        // copyTo fills the new object's own definition instead of handing over this one.
        CrossTabObject copy = new CrossTabObject();
        copyTo(copy, deep);
        return copy;
    }

    public void copyTo(Object dst, boolean deep) {
        // Throws ClassCastException when dst is not a CrossTabObject.
        crossTabDefinition.copyTo(((CrossTabObject) dst).crossTabDefinition, deep);
    }

    public boolean hasContent(Object o) {
        return o instanceof CrossTabObject && crossTabDefinition.hasContent(((CrossTabObject) o).crossTabDefinition);
    }

    public ControllableMixin getControllableMixin() {
        return controllableMixin;
    }

    public boolean isDirectlyControllable() {
        return true;
    }

    /**
     * Its only edits are those of its summaries, which the summaries send themselves.
     */
    public void doControllerModification(Object newObject) {
        // With assertions off the call is ignored, so a controller that calls it changes nothing.
        assert false : "changes go through the summaries";
    }

    public void enumerateMembers(IMemberVisitor visitor) {
        // The definition the visitor returns replaces the field.
        crossTabDefinition = visitor.visit(crossTabDefinition, true);
    }
}
