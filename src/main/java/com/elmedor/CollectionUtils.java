/*
 * Static helpers that return a list's first element or a map's value, and use a fallback when the
 * lookup gives null.
 */
package com.elmedor;

import java.util.List;
import java.util.Map;

public final class CollectionUtils {
    public static final CollectionUtils INSTANCE = new CollectionUtils();

    private CollectionUtils() {
    }

    /**
     * Returns fallback when items is null or empty, or when its first element is null.
     */
    public static final <T> T firstOrDefault(List<? extends T> items, T fallback) {
        T first = items != null ? kotlin.collections.CollectionsKt.firstOrNull(items) : null;
        return first == null ? fallback : first;
    }

    public static final <K, V> V getOrFirstValue(Map<K, ? extends V> items, K key) {
        V v = items.get(key);
        // A missing key, or a key mapped to null, gives the first value in the map's iteration
        // order; an empty map makes first throw.
        return v == null ? kotlin.collections.CollectionsKt.first(items.values()) : v;
    }
}
