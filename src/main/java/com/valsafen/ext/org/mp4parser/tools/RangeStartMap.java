/*
 * Maps each stored key to the run of keys that starts at it, so a lookup yields the value of the
 * largest stored key less than or equal to the query. Entries sit in a TreeMap ordered
 * largest-first, and get and remove walk that order and stop at the first key the query reaches.
 * The other Map methods hand off to the same TreeMap, so keySet, values and entrySet are its live
 * views in descending key order.
 */
package com.valsafen.ext.org.mp4parser.tools;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A map that returns the value with a key that
 * is the biggest of all smaller or equal keys.
 *
 * If you query a value with key x and (x in map) == false
 * you'll get the value y with the biggest key &lt; x.
 *
 * @param <K> key must be Comparable
 * @param <V> value
 */
public class RangeStartMap<K extends Comparable, V> implements Map<K, V> {
    /**
     * The negated comparison sorts keys in descending order, which lets get and remove scan from
     * the largest key downward.
     */
    TreeMap<K, V> base = new TreeMap<>(new Comparator<K>() {
        @Override
        public int compare(K o1, K o2) {
            return -o1.compareTo(o2);
        }
    });

    public RangeStartMap(K key1, V value1) {
        put(key1, value1);
    }

    public RangeStartMap() {
    }

    @Override
    public void clear() {
        base.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        // Uses the TreeMap's exact-key lookup, not the range lookup of get, and answers false for
        // a key stored with a null value.
        return base.get(key)!=null;
    }

    @Override
    public boolean containsValue(Object value) {
        return false;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return base.entrySet();
    }

    @Override
    public V get(Object key) {
        if (!(key instanceof Comparable)) {
            return null;
        }
        Comparable<K> comparableKey = (Comparable<K>) key;

        if (isEmpty()) {
            return null;
        } else {
            // Example with keys 0, 10, 20 and query 15: 20 is skipped, then 10 satisfies 15 >= 10,
            // so the value at 10 is returned.
            Iterator<K> iter = base.keySet().iterator();
            K k = iter.next();
            while (iter.hasNext()) {
                if (comparableKey.compareTo(k) >= 0) {
                    return base.get(k);
                }
                k = iter.next();
            }
            // Reached when no earlier key matched, so the smallest key's value is returned whether
            // or not the query reaches it; with the keys above, query -5 also yields the value at
            // 0.
            return base.get(k);
        }

    }

    @Override
    public boolean isEmpty() {
        return base.isEmpty();
    }

    @Override
    public Set<K> keySet() {
        return base.keySet();
    }

    @Override
    public V put(K key, V value) {
        return base.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        base.putAll(map);
    }

    @Override
    public V remove(Object key) {
        if (!(key instanceof Comparable)) {
            return null;
        }
        Comparable<K> comparableKey = (Comparable<K>) key;
        if (isEmpty()) {
            return null;
        } else {
            // Picks the entry the same way get does and deletes it.
            Iterator<K> iter = base.keySet().iterator();
            K k = iter.next();
            while (iter.hasNext()) {
                if (comparableKey.compareTo(k) >= 0) {
                    return base.remove(k);
                }
                k = iter.next();
            }
            return base.remove(k);
        }
    }

    @Override
    public int size() {
        return base.size();
    }

    @Override
    public Collection<V> values() {
        return base.values();
    }
}
