/*
 * Ties an object to its ControllableMixin and lets helpers reach its member objects.
 * enumerateMembers must visit members in the same order on every call, because
 * copyToPreservingReferences pairs two passes by position.
 */
package com.dranetor.sdk.occa.report.lib;

/**
 * An object whose edits can go through a controller (see ControllableMixin). A directly
 * controllable object is modified by the controller as a whole through doControllerModification;
 * the edits of any other one go to its nearest directly controllable ancestor.
 */
public interface IControllable extends IClone {
    ControllableMixin getControllableMixin();

    boolean isDirectlyControllable();

    /**
     * Asks the controller to make this object like newObject. The controller applies the state to
     * this object with itself disabled; if it throws, the edit is rolled back.
     */
    void doControllerModification(Object newObject) throws ReportSDKException;

    /**
     * Hands each member object to the visitor, storing back what it returns, in a fixed order.
     */
    void enumerateMembers(IMemberVisitor visitor);
}
