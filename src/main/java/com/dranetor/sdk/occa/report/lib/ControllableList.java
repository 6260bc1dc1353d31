/*
 * Provides a list whose changes go through a controller. When the list is directly controllable
 * and has an enabled controller, add, remove and set call doControllerAdd, doControllerRemove or
 * doControllerSet; for add and set, the element at the index is then replaced by the new object.
 * With no enabled controller, the base list is changed directly. A list that is not directly
 * controllable wraps each change in an IChange for its ControllableMixin. Owned elements receive
 * the list's controller when inserted and lose it when replaced or removed. Bulk and iterator
 * methods go through an AbstractList view, so they reach these same three methods.
 */
package com.dranetor.sdk.occa.report.lib;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ControllableList<E> extends ClonableList<E> implements IControllable {

    /**
     * After this call, add reads and overwrites the slot at index, so this method must leave an
     * element there.
     */
    protected abstract void doControllerAdd(int index, E element) throws ReportSDKException;

    /**
     * With an enabled controller this is the only removal done; remove does not shrink the local
     * list afterwards.
     */
    protected abstract void doControllerRemove(int index) throws ReportSDKException;

    /**
     * Holds this list's controller and parent link; owned elements receive the same controller
     * through propagateController.
     */
    protected ControllableMixin m_controllableMixin = new ControllableMixin(this);

    @Override
    public void copyTo(Object dest, boolean deepCopy) {
        // Copying onto itself would clear the source before reading it.
        if (dest == this) {
            return;
        }
        ControllableList<E> vDest = (ControllableList<E>) dest;
        // A shallow copy reuses this list's elements. A deep copy first builds the new contents
        // with ArrayListMerger from the destination and this list.
        ArrayList<E> newList = this;
        if (deepCopy) {
            newList = new ArrayListMerger<E>(vDest, this).merge();
        }
        // clear and addAll are the controlled overrides, so the destination applies its own
        // controller rules to the copy.
        vDest.clear();
        vDest.addAll(newList);
        assert vDest.size() == size();
    }

    protected Object getUniqueID(final E object) {
        return null;
    }

    @Override
    public void add(final int index, final E element) {
        if (isDirectlyControllable()) {
            if (ControllableHelper.hasEnabledController(this)) {
                try {
                    doControllerAdd(index, element);
                    // The controller is disabled while copyToPreservingReferences runs between the
                    // element now at index and the new element, so that copy makes no controller
                    // calls. The new object then takes the slot.
                    m_controllableMixin.getControllerInterface().disable();
                    ControllableHelper.copyToPreservingReferences((IClone) get(index), (IClone) element, null);
                    m_controllableMixin.getControllerInterface().enable();
                    super.set(index, element);
                } catch (ReportSDKException e) {
                    throw new ReportSDKRuntimeException(e);
                }
            } else {
                super.add(index, element);
            }
            // The check comes after the insert so that the new element gets this list's controller
            // and parent link.
            if (isOwner(element) && m_controllableMixin.getControllerInterface() != null) {
                m_controllableMixin.propagateController(element);
            }
        } else {
            // Not directly controllable: the mixin runs the raw insert at once when there is no
            // enabled controller, or hands it to the nearest directly controllable ancestor.
            m_controllableMixin.makeChange(new IChange() {
                @Override
                public void run() {
                    ControllableList.super.add(index, element);
                }
            });
        }
    }

    @Override
    public E remove(final int index) {
        // Read first so it can be returned and, once removed, detached from the controller.
        final E obj = get(index);
        if (isDirectlyControllable()) {
            if (ControllableHelper.hasEnabledController(this)) {
                try {
                    doControllerRemove(index);
                } catch (ReportSDKException e) {
                    throw new ReportSDKRuntimeException(e);
                }
            } else {
                super.remove(index);
            }
            // Clearing the removed element's controller also clears it from that element's owned
            // members; elements that are not IControllable are left as they are.
            if (isOwner(obj) && m_controllableMixin.getControllerInterface() != null && (obj instanceof IControllable)) {
                ((IControllable) obj).getControllableMixin().setControllerInterface(null);
            }
        } else {
            m_controllableMixin.makeChange(new IChange() {
                @Override
                public void run() {
                    ControllableList.super.remove(index);
                }
            });
        }
        return obj;
    }

    @Override
    public E set(final int index, final E element) {
        E oldElement = super.get(index);
        // Setting the same object again makes no change and no controller call.
        if (oldElement == element) {
            return oldElement;
        }
        if (isDirectlyControllable()) {
            if (ControllableHelper.hasEnabledController(this)) {
                try {
                    // doControllerSet asks the old element to modify itself to match the new one;
                    // the slot is then filled the same way as in add.
                    doControllerSet(index, element);
                    m_controllableMixin.getControllerInterface().disable();
                    ControllableHelper.copyToPreservingReferences((IClone) get(index), (IClone) element, null);
                    m_controllableMixin.getControllerInterface().enable();
                    super.set(index, element);
                } catch (ReportSDKException e) {
                    throw new ReportSDKRuntimeException(e);
                }
            } else {
                super.set(index, element);
            }
            // The replaced element loses its controller before the new one is given this list's
            // controller.
            if (isOwner(oldElement) && (oldElement instanceof IControllable)) {
                ((IControllable) oldElement).getControllableMixin().setControllerInterface(null);
            }
            if (isOwner(element) && m_controllableMixin.getControllerInterface() != null) {
                m_controllableMixin.propagateController(element);
            }
        } else {
            m_controllableMixin.makeChange(new IChange() {
                @Override
                public void run() {
                    ControllableList.super.set(index, element);
                }
            });
        }
        return oldElement;
    }

    /**
     * Every element counts as owned unless a subclass overrides this. Ownership decides whether an
     * element's controller is set and cleared.
     */
    protected boolean isOwner(Object element) {
        return true;
    }

    @Override
    public ControllableMixin getControllableMixin() {
        return m_controllableMixin;
    }

    protected void doControllerSet(int index, E element) throws ReportSDKException {
        // The old element must be IControllable, or the cast fails.
        IControllable oldObject = (IControllable) get(index);
        oldObject.doControllerModification(element);
    }

    @Override
    public void doControllerModification(Object newObject) {
        // The list as a whole cannot be modified; with assertions enabled, this call fails.
        assert false : "modify should not be called on a vector";
    }

    @Override
    public void enumerateMembers(IMemberVisitor visitor) {
        // Each IControllable element is passed to the visitor with its ownership flag, and
        // whatever the visitor returns is stored in that slot. super.set keeps this out of the
        // controlled set.
        for (int i = 0; i < super.size(); i++) {
            boolean isOwner = isOwner(super.get(i));
            if (super.get(i) instanceof IControllable) {
                super.set(i, (E) visitor.visit((IControllable) super.get(i), isOwner));
            }
        }
    }

    /**
     * AbstractList builds add(e), addAll, clear, iterator removal, removeAll, retainAll and
     * subList from get, size, add(int, E), remove(int) and set. Routing the bulk methods through
     * this view therefore sends every element change through the controlled overrides.
     */
    private final AbstractList<E> innerList = new AbstractList<E>() {
        public E get(int index) {
            return ControllableList.this.get(index);
        }

        public int size() {
            return ControllableList.this.size();
        }

        public void add(int index, E element) {
            ControllableList.this.add(index, element);
        }

        public E remove(int index) {
            return ControllableList.this.remove(index);
        }

        public E set(int index, E element) {
            return ControllableList.this.set(index, element);
        }
    };

    @Override
    public boolean add(E e) {
        return innerList.add(e);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        return innerList.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        return innerList.addAll(index, c);
    }

    @Override
    public void clear() {
        innerList.clear();
    }

    @Override
    public Iterator<E> iterator() {
        return innerList.iterator();
    }

    @Override
    public ListIterator<E> listIterator() {
        return innerList.listIterator();
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return innerList.listIterator(index);
    }

    @Override
    public boolean remove(Object o) {
        return innerList.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return innerList.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return innerList.retainAll(c);
    }

    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        return innerList.subList(fromIndex, toIndex);
    }
}
