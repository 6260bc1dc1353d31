/*
 * Base for lists that take part in the IClone contract. clone makes a fresh instance of the
 * runtime class by reflection and fills it through copyTo. copyTo rebuilds the target through add,
 * passing each element through cloneMember. ClonableMap and ArrayListMerger reuse cloneOf and
 * cloneMember.
 */
package com.dranetor.sdk.occa.report.lib;

import com.dranetor.client.helper.CloneUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that clones, copies and compares element by element. A deep copy clones IClone elements,
 * a shallow one shares them. The constructors add nothing, so subclasses may override add.
 */
public abstract class ClonableList<E> extends ArrayList<E> implements IClone {

    /**
     * A new object of obj's runtime class, through its no-argument constructor, with obj copied in.
     */
    static Object cloneOf(IClone obj, boolean deep) {
        IClone copy;
        try {
            // Needs a concrete runtime class with an accessible no-argument constructor; otherwise
            // the reflective failure comes back wrapped in IllegalStateException.
            copy = obj.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        obj.copyTo(copy, deep);
        return copy;
    }

    @SuppressWarnings("unchecked")
    static <T> T cloneMember(T member, boolean deep) {
        // Only a deep copy of an IClone member makes a new object, and that clone is always deep;
        // anything else, null included, is returned as is.
        return deep && member instanceof IClone ? (T) ((IClone) member).clone(true) : member;
    }

    @Override
    public Object clone(boolean deep) {
        return cloneOf(this, deep);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void copyTo(Object dest, boolean deep) {
        // Copying into itself returns early, because clear would otherwise empty the source first.
        if (dest == this) {
            return;
        }
        List<E> list = (List<E>) dest;
        list.clear();
        for (E element : this) {
            list.add(cloneMember(element, deep));
        }
    }

    @Override
    public boolean hasContent(Object other) {
        // Any List of equal size may match, whatever its class, and order counts: [a, b] against
        // [b, a] compares a with b and b with a.
        if (!(other instanceof List) || ((List<?>) other).size() != size()) {
            return false;
        }
        List<?> list = (List<?>) other;
        for (int i = 0; i < size(); i++) {
            if (!CloneUtil.hasContent(get(i), list.get(i))) {
                return false;
            }
        }
        return true;
    }
}
