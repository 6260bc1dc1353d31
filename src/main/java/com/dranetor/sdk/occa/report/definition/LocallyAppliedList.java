/*
 * Makes controller-driven adds and removes act on the list itself, with the controller switched
 * off for just that one call.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.sdk.occa.report.lib.ControllableList;
import com.dranetor.sdk.occa.report.lib.IControllerInterface;

/**
 * A directly controllable list for which the document controller has no add or remove call: an
 * add or remove made while the controller is enabled is applied here with the controller held
 * off.
 */
abstract class LocallyAppliedList<E> extends ControllableList<E> {

    protected void doControllerAdd(int index, E element) {
        // The controller comes from the list's mixin, so it is the one the rest of the list
        // answers to.
        IControllerInterface controller = m_controllableMixin.getControllerInterface();
        // The controller stays disabled only around the single add below.
        controller.disable();
        try {
            add(index, element);
        } finally {
            // In finally, so an add that throws, for example on an index out of range, still
            // leaves the controller enabled.
            controller.enable();
        }
    }

    protected void doControllerRemove(int index) {
        IControllerInterface controller = m_controllableMixin.getControllerInterface();
        controller.disable();
        try {
            remove(index);
        } finally {
            // Re-enabled in finally for the same reason as in doControllerAdd.
            controller.enable();
        }
    }

    public boolean isDirectlyControllable() {
        return true;
    }
}
