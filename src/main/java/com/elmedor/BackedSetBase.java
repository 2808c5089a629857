/*
 * Provides a Set base whose size, emptiness and clear all act on a PersistentMap given at
 * construction, while both toArray forms go through CollectionArrays using this set itself.
 * Because size is final and only forwards to computeSize, a subclass changes what size reports by
 * overriding computeSize. clear and isEmpty still go straight to the backing map.
 */
package com.elmedor;

import java.util.Set;
import kotlin.jvm.internal.markers.KMutableSet;

abstract class BackedSetBase implements Set, KMutableSet {
    private final PersistentMap backingCollection;

    @Override
    public Object[] toArray() {
        return CollectionArrays.toArray(this);
    }

    @Override
    public Object[] toArray(Object[] array) {
        return CollectionArrays.toTypedArray(this, array);
    }

    public BackedSetBase(PersistentMap collection) {
        this.backingCollection = collection;
    }

    public final PersistentMap getBackingCollection() {
        return this.backingCollection;
    }

    public int computeSize() {
        return this.backingCollection.size();
    }

    @Override
    public final int size() {
        return this.computeSize();
    }

    @Override
    public void clear() {
        this.backingCollection.clear();
    }

    @Override
    public boolean isEmpty() {
        return this.backingCollection.isEmpty();
    }
}
