/*
 * Presents the keys of a HashMapBuilder as a mutable set. Size, lookups, clearing, iteration and
 * removal go straight to the builder, while add and addAll always throw. Because the view holds
 * the builder itself, changes on either side show up in the other.
 */
package com.elmedor;

import java.util.Collection;
import java.util.Iterator;
import kotlin.collections.AbstractMutableSet;

public final class MapKeySetView extends AbstractMutableSet {
    private final HashMapBuilder backingMap;

    public MapKeySetView(HashMapBuilder backingMap) {
        this.backingMap = backingMap;
    }

    @Override
    public boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getSize() {
        return this.backingMap.size();
    }

    @Override
    public void clear() {
        this.backingMap.clear();
    }

    @Override
    public boolean contains(Object obj) {
        return this.backingMap.containsKey(obj);
    }

    @Override
    public boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return this.backingMap.keysIterator();
    }

    @Override
    public boolean remove(Object obj) {
        // removeKey gives a negative result when the key is absent, and that maps to false.
        return this.backingMap.removeKey(obj) >= 0;
    }

    @Override
    public boolean removeAll(Collection collection) {
        // Checks mutability on the builder before the inherited bulk removal runs; retainAll does
        // the same.
        this.backingMap.checkIsMutable();
        return super.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection collection) {
        this.backingMap.checkIsMutable();
        return super.retainAll(collection);
    }
}
