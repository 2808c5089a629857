/*
 * Iterates the entries of a MutableHashMap by delegating every call to a HashMapIterator, which is
 * built over eight node iterators tied to this object.
 */
package com.elmedor;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator, KMappedMarker {
    private final HashMapIterator delegate;

    public MapEntryIterator(MutableHashMap map) {
        // Eight node iterators are created up front, all bound to this instance as their
        // KMappedMarker.
        NodeIterator[] nodeIterators = new NodeIterator[8];
        for (int i = 0; i < 8; i++) {
            nodeIterators[i] = new MutableEntryNodeIterator(this);
        }
        delegate = new HashMapIterator(map, nodeIterators);
    }

    /**
     * Passes the key and value to the delegate's setValue, which decides what changes.
     */
    public final void put(Object k, Object v) {
        delegate.setValue(k, v);
    }

    @Override
    public Map.Entry next() {
        return (Map.Entry) delegate.next();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
