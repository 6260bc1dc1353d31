/*
 * Gives HashMap the IClone contract on the same pattern as ClonableList, whose static cloneOf and
 * cloneMember it calls. Keys are always shared and only values go through cloneMember, so a deep
 * copy clones IClone values and shares the rest.
 */
package com.dranetor.sdk.occa.report.lib;

import com.dranetor.client.helper.CloneUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A map that clones, copies and compares entry by entry; a deep copy clones IClone values. The
 * constructors do not call put, so subclasses may override it.
 */
public class ClonableMap<K, V> extends HashMap<K, V> implements IClone {

    public ClonableMap() {
    }

    public ClonableMap(Map<? extends K, ? extends V> map) {
        super(map);
    }

    @Override
    public Object clone(boolean deep) {
        return ClonableList.cloneOf(this, deep);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void copyTo(Object dest, boolean deep) {
        // Needed because clear would otherwise empty the source before the copy loop.
        if (dest == this) {
            return;
        }
        Map<K, V> map = (Map<K, V>) dest;
        map.clear();
        for (Map.Entry<K, V> entry : entrySet()) {
            map.put(entry.getKey(), ClonableList.cloneMember(entry.getValue(), deep));
        }
    }

    @Override
    public boolean hasContent(Object other) {
        // With equal sizes, finding every key of this map in other means both have the same key
        // set.
        if (!(other instanceof Map) || ((Map<?, ?>) other).size() != size()) {
            return false;
        }
        Map<?, ?> map = (Map<?, ?>) other;
        for (Map.Entry<K, V> entry : entrySet()) {
            // containsKey comes first, since get returns null both for a missing key and for a key
            // mapped to null.
            if (!map.containsKey(entry.getKey()) || !CloneUtil.hasContent(entry.getValue(), map.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }
}
