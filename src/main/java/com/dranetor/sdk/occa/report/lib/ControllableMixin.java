/*
 * Per-object helper that links a controllable object to its parent and controller and runs changes
 * to it. makeChange runs a change at once when no enabled controller is set. A directly
 * controllable object applies the change, captures the result, restores its old state and submits
 * the result through doControllerModification, rolling back on failure. Other objects pass the
 * change to the nearest directly controllable ancestor and restore a snapshot if that fails.
 * setControllerInterface pushes the controller down to owned members through enumerateMembers.
 */
package com.dranetor.sdk.occa.report.lib;

import com.dranetor.client.helper.SDKCommonResourceManager;

public class ControllableMixin {
    private IControllable m_current;
    private ControllableMixin m_parent;
    private IControllerInterface m_controllerInterface;

    public ControllableMixin(IControllable current) {
        this.m_current = current;
    }

    public IControllerInterface getControllerInterface() {
        return this.m_controllerInterface;
    }

    /**
     * Counts from the parent: max 0 gives the parent, 1 the grandparent, and a shorter chain gives
     * null.
     */
    public Object getAncestor(int max) {
        if (this.m_parent == null) {
            return null;
        }
        if (max == 0) {
            return this.m_parent.m_current;
        }
        return this.m_parent.getAncestor(max - 1);
    }

    private IControllable getContainer() {
        // Starts with this object and walks up the parents to the first one that is directly
        // controllable; null when there is none.
        if (this.m_current.isDirectlyControllable()) {
            return this.m_current;
        }
        if (this.m_parent == null) {
            return null;
        }
        return this.m_parent.getContainer();
    }

    private void setParent(ControllableMixin parent) {
        // Re-parenting is refused only when this object already has a controller and a different
        // non-null parent. A null parent, a first parent or a controller-less object is always
        // accepted.
        if (!(this.m_controllerInterface == null || parent == null || this.m_parent == null || this.m_parent == parent)) {
            String className = this.m_current.getClass().getName();
            int index = className.lastIndexOf(46);
            if (index != -1) {
                className = className.substring(index + 1);
            }
            String errString = SDKCommonResourceManager.getStringWithParams("Error_MultipleParents", getControllerInterface().getLocale(), new Object[]{className});
            throw new ReportSDKMultipleParentsException(errString);
        }
        this.m_parent = parent;
    }

    private class ControllerPropagatingVisitor implements IMemberVisitor {
        @Override
        public <T extends IClone> T visit(T member, boolean isOwnedType) {
            // Only owned members get the parent link and controller; other members are returned
            // untouched.
            if (isOwnedType) {
                ControllableMixin.this.propagateController(member);
            }
            return member;
        }
    }

    public void setControllerInterface(IControllerInterface controllerInterface) {
        // Set before enumerating, so propagateController hands members this new value; null
        // detaches the whole owned subtree.
        this.m_controllerInterface = controllerInterface;
        this.m_current.enumerateMembers(new ControllerPropagatingVisitor());
    }

    public void propagateController(Object obj) {
        if (obj instanceof IControllable) {
            IControllable controllable = (IControllable) obj;
            // setParent runs first, so a conflicting parent throws before the member's controller
            // changes.
            controllable.getControllableMixin().setParent(this);
            controllable.getControllableMixin().setControllerInterface(this.m_controllerInterface);
        }
    }

    public void makeChange(IChange iChange) {
        // A disabled controller counts as none; this lets the copy-back steps elsewhere run
        // without going through the controller again.
        if (this.m_controllerInterface == null || !this.m_controllerInterface.isEnabled()) {
            iChange.run();
        } else if (this.m_current.isDirectlyControllable()) {
            directMakeChange(iChange);
        } else {
            delegatingMakeChange(iChange);
        }
    }

    private void delegatingMakeChange(IChange iChange) {
        // A shallow snapshot taken before delegating. If the ancestor's change throws, it is
        // copied back with the controller disabled, so the restore is not itself sent as a change.
        IClone rollbackObject = (IClone) this.m_current.clone(false);
        boolean successfullyInvokedModify = false;
        try {
            getContainer().getControllableMixin().makeChange(iChange);
            successfullyInvokedModify = true;
        } finally {
            if (!successfullyInvokedModify) {
                this.m_controllerInterface.disable();
                rollbackObject.copyTo(this.m_current, false);
                this.m_controllerInterface.enable();
            }
        }
    }

    private void directMakeChange(IChange iChange) {
        IControllerInterface controllerInterfaceSave = this.m_controllerInterface;
        // Detaches the controller from this object and its owned members, so the snapshots and the
        // change run as plain edits.
        setControllerInterface(null);
        // The deep clone, after copyToPreservingReferences from the current object, is the state
        // to restore on failure.
        IControllable rollbackObject = (IControllable) this.m_current.clone(true);
        ControllableHelper.copyToPreservingReferences(this.m_current, rollbackObject, null);
        rollbackObject.getControllableMixin().setControllerInterface(null);
        // The shallow object that receives the rollback state before it is copied onto this
        // object.
        IControllable rollbackTarget = (IControllable) this.m_current.clone(false);
        IControllable requestObject = null;
        boolean successfullyInvokedModify = false;
        boolean successfullyResetController = false;
        try {
            // Inside the try, so a change that throws is rolled back and the controller reattached.
            iChange.run();
            // The changed state becomes the request. The controller is then reattached and the
            // object reset to its old state, so the controller receives the request against the
            // unchanged object.
            requestObject = (IControllable) this.m_current.clone(false);
            setControllerInterface(controllerInterfaceSave);
            successfullyResetController = true;
            controllerInterfaceSave.disable();
            rollbackObject.copyTo(this.m_current, false);
            controllerInterfaceSave.enable();
            try {
                // Only after the controller accepts the request is its state copied back, with the
                // controller disabled, so the object ends up holding the change.
                this.m_current.doControllerModification(requestObject);
                successfullyInvokedModify = true;
                controllerInterfaceSave.disable();
                ControllableHelper.copyToPreservingReferences(this.m_current, requestObject, null);
                requestObject.copyTo(this.m_current, false);
                controllerInterfaceSave.enable();
            } catch (ReportSDKException e) {
                // Checked failures become ReportSDKRuntimeException; successfullyInvokedModify
                // stays false, so the finally block rolls back.
                throw new ReportSDKRuntimeException(e);
            }
        } finally {
            // Rollback: if the controller was already reattached, the request is copied in and the
            // controller detached again. The saved state is then restored through rollbackTarget,
            // and the controller reattached and enabled.
            if (!successfullyInvokedModify) {
                controllerInterfaceSave.disable();
                if (successfullyResetController) {
                    requestObject.copyTo(this.m_current, false);
                    setControllerInterface(null);
                }
                ControllableHelper.copyToPreservingReferences(rollbackObject, rollbackTarget, null);
                rollbackTarget.copyTo(this.m_current, false);
                setControllerInterface(controllerInterfaceSave);
                controllerInterfaceSave.enable();
            }
        }
    }
}
