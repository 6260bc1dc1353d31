/*
 * Keeps values by key, and when a put pushes the count above maxCount it drops the least recently
 * used entries down to minCount in one sweep. Each get and put stamps its entry with the next
 * value of a shared counter, so a larger stamp means a later use. Eviction copies all stamps into
 * an array, finds a cutoff stamp with quickselect, and removes every entry at or below it.
 */
package com.dranetor.reports.common.collection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A simple LRU cache implementation. If not concurrent, this class is subject to the same kind of
 * issues as the java.util.{HashMap, TreeMap, LinkedList}.
 */
public class LRUCache<K, V> implements Cache<K, V>
{
    static protected class Entry<W>
    {
        long lastAccess;
        final W value;

        public Entry(long lastAccess, W value)
        {
            this.lastAccess = lastAccess;
            this.value = value;
        }
    }

    protected final Map<K, Entry<V>> entries;
    protected final int minCount;
    protected final int maxCount;
    // Atomic, so concurrent gets and puts never share or lose a stamp.
    private final AtomicLong accessCounter = new AtomicLong();

    public LRUCache(int minCount, int maxCount, boolean concurrent)
    {
        if (minCount > maxCount)
        {
            throw new IllegalArgumentException("minCount should be smaller than maxSize");
        }
        if (maxCount <= 0)
        {
            throw new IllegalArgumentException("maxCount should be greater than zero");
        }
        if (minCount < 0)
        {
            throw new IllegalArgumentException("minCount should be greater than or equal to zero");
        }
        this.entries = concurrent ? new ConcurrentHashMap<K, Entry<V>>() :
                new HashMap<K, Entry<V>>();
        this.minCount = minCount;
        this.maxCount = maxCount;

    }

    /**
     * Example: cacheSize 10 keeps 5 entries after an eviction; cacheSize 1 gives minCount 0, so
     * the first overflow empties the cache.
     */
    public LRUCache(int cacheSize, boolean concurrent)
    {
        this(cacheSize / 2, cacheSize, concurrent);
    }

    public LRUCache(int cacheSize)
    {
        this(cacheSize, false);
    }

    public void clear()
    {
        if (!this.entries.isEmpty())
        {
            this.entries.clear();
        }
    }

    public V get(K key)
    {
        Entry<V> entry = this.entries.get(key);
        if (entry == null)
        {
            return null;
        }
        else
        {
            // Refreshing the stamp on read is what makes eviction follow recent use rather than
            // insertion order.
            entry.lastAccess = accessCounter.incrementAndGet();
            return entry.value;
        }
    }

    public void put(K key, V object)
    {
        // Putting an existing key gives it a fresh stamp without raising the count, so only a new
        // key can trigger eviction.
        Entry<V> entry = new Entry<V>(accessCounter.incrementAndGet(), object);
        this.entries.put(key, entry);
        if (this.entries.size() > this.maxCount)
        {
            evictStale();
        }
    }

    public void remove(K key)
    {
        this.entries.remove(key);
    }

    /**
     * Remove the oldest objects from the cache until minCount objects remain.
     */
    protected void evictStale()
    {
        long threshold = findEvictionThreshold();
        for (Iterator<Entry<V>> i = this.entries.values().iterator(); i.hasNext();)
        {
            Entry<V> entry = i.next();
            // Stamps are unique, so without concurrent changes exactly size minus minCount entries
            // lie at or below the cutoff.
            if (entry.lastAccess <= threshold)
            {
                i.remove();
            }
        }
    }

    private long findEvictionThreshold()
    {
        long[] lastAccesses = new long[this.entries.size()];
        int i = 0;
        // The length guard stops the copy if the map grew after the array was sized, which a
        // concurrent map allows.
        for (Iterator<Entry<V>> j = this.entries.values().iterator(); i < lastAccesses.length && j
                .hasNext(); ++i)
        {
            Entry<V> entry = j.next();
            lastAccesses[i] = entry.lastAccess;
        }
        // use 'select' to find the threshold greatest lastAccess such that there
        // are k objects whose lastAccess is no greater.
        int k = (lastAccesses.length - 1) - this.minCount;
        return selectKth(lastAccesses, k);
    }

    private static long selectKth(long[] lastAccesses, int k)
    {
        return quickSelect(lastAccesses, k, 0, lastAccesses.length - 1);
    }

    /**
     * Partitions a[p..r] in place around the middle element: after the loop, slots left of i hold
     * values no greater than the pivot and slots right of j hold values no smaller. It recurses
     * only into the side holding index k; when k lies between j and i, that slot equals the pivot.
     */
    private static long quickSelect(long[] a, int k, int p, int r)
    {
        assert p <= k && k <= r;
        long pivot = a[(p + r) / 2];
        int i = p, j = r;
        while (i <= j)
        {
            while (a[i] < pivot)
            {
                ++i;
            }
            while (pivot < a[j])
            {
                --j;
            }
            if (i <= j)
            {
                swap(a, i++, j--);
            }
        }
        if (k <= j)
        {
            return quickSelect(a, k, p, j);
        }
        else if (i <= k)
        {
            return quickSelect(a, k, i, r);
        }
        else
        {
            return pivot;
        }
    }

    private static void swap(long[] a, int i, int j)
    {
        long tmp = a[i];
        a[i] = a[j];
        a[j] = tmp;
    }
}
