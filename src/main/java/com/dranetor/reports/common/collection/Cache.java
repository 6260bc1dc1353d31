package com.dranetor.reports.common.collection;

/**
 * A keyed cache that may drop entries at any time; get returns null for a dropped key.
 */
public interface Cache<K, V>
{
    V get(K key);

    void put(K key, V object);

    void remove(K key);

    void clear();
}
