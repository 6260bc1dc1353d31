/*
 * Checks that overflowing a ten-entry LRU cache trims it to the five most recently used entries,
 * in both plain and concurrent modes.
 */
package com.dranetor.reports.common.collection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class LRUCacheTest
{
    @Test
    void overflowKeepsTheMostRecentlyUsedHalf()
    {
        for (boolean concurrent : new boolean[] {false, true})
        {
            Cache<String, Integer> cache = new LRUCache<>(10, concurrent);
            for (int i = 0; i < 10; i++)
            {
                cache.put("k" + i, i);
            }
            cache.get("k0");
            cache.get("k1");
            cache.put("k10", 10);
            for (int i = 0; i <= 10; i++)
            {
                // From oldest to newest use the order is k2..k9, k0, k1, k10, so the newest five
                // are k8, k9, k0, k1 and k10, and k2 to k7 are dropped.
                boolean kept = i <= 1 || i >= 8;
                assertEquals(kept ? Integer.valueOf(i) : null, cache.get("k" + i), "k" + i);
            }
            cache.remove("k0");
            assertNull(cache.get("k0"));
        }
    }
}
