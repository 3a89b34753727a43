/*
 * Keeps at most maxSize key-value pairs in an access-ordered LinkedHashMap and evicts the least
 * recently used one. All three operations take the instance lock, since even get reorders the map.
 */
package de.dravirix.app.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A least-recently-used cache of at most maxSize entries; every access is synchronized.
 */
public class SyncLruCache<K, V> {

    private final Map<K, V> map;

    public SyncLruCache(final int maxSize) {
        // access order: get moves an entry to the end, the eldest one drops out first
        this.map = new LinkedHashMap<K, V>(maxSize + 1, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // Runs after each insertion: with maxSize 2, a third distinct put drops the entry
                // touched longest ago.
                return size() > maxSize;
            }
        };
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized V put(K key, V value) {
        return map.put(key, value);
    }

    public synchronized V remove(K key) {
        return map.remove(key);
    }
}
