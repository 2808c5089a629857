/*
 * Read-only collection view over a PersistentHashMap2's values. Size and containment delegate to
 * the map, and iteration walks from the map's root with a ValueIterator.
 */
package com.elmedor;

import java.util.Iterator;
import kotlin.collections.AbstractCollection;

public final class ValuesView extends AbstractCollection implements ReadableCollection {
    private final PersistentHashMap2 map;

    public ValuesView(PersistentHashMap2 map) {
        this.map = map;
    }

    @Override
    public int getSize() {
        return map.size();
    }

    @Override
    public boolean contains(Object obj) {
        return map.containsValue(obj);
    }

    @Override
    public Iterator iterator() {
        return new ValueIterator(map.getRoot());
    }
}
