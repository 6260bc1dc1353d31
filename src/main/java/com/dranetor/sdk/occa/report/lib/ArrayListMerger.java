/*
 * Produces the new element list for a ControllableList copy while keeping dest's element objects
 * where it can. merge walks src in order and looks up each element's unique id in dest. It either
 * fills the matching dest element from the src one or deep-clones the src element. The dest list
 * itself is not modified; only its reused elements change.
 */
package com.dranetor.sdk.occa.report.lib;

import java.util.ArrayList;

/**
 * Builds the deep copy of src's elements for ControllableList.copyTo. A dest element with the same
 * unique id as a src element is reused and filled from it; any other src element is cloned.
 */
public class ArrayListMerger<E> {
    private final ControllableList<E> dest;
    private final ControllableList<E> src;

    public ArrayListMerger(ControllableList<E> dest, ControllableList<E> src) {
        this.dest = dest;
        this.src = src;
    }

    public ArrayList<E> merge() {
        ArrayList<E> result = new ArrayList<E>(src.size());
        for (int i = 0; i < src.size(); i++) {
            E element = src.get(i);
            E reused = findInDest(src.getUniqueID(element));
            // Reuse needs an IClone of exactly the same runtime class; a dest element with the
            // same id but another class or a subclass is not reused, and src's element is cloned
            // instead.
            if (reused instanceof IClone && reused.getClass() == element.getClass()) {
                ((IClone) element).copyTo(reused, true);
                result.add(reused);
            } else {
                // A non-IClone element is added as the same object, not copied.
                result.add(ClonableList.cloneMember(element, true));
            }
        }
        return result;
    }

    private E findInDest(Object id) {
        // A null id never matches, so such elements are always cloned; when several dest elements
        // share an id, the first one wins.
        if (id != null) {
            for (int i = 0; i < dest.size(); i++) {
                if (id.equals(dest.getUniqueID(dest.get(i)))) {
                    return dest.get(i);
                }
            }
        }
        return null;
    }
}
