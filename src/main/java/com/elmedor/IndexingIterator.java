package com.elmedor;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;

import kotlin.collections.IndexedValue;
import kotlin.collections.CollectionsKt;

public final class IndexingIterator<T> implements Iterator<IndexedValue<? extends T>>, KMappedMarker {
    private int index;
    private final Iterator<? extends T> iterator;

    public IndexingIterator(Iterator<? extends T> iterator) {
        this.iterator = iterator;
    }

    /**
     * The index advances before the underlying next(), so a throwing next still uses up a
     * position. CollectionsKt.throwIndexOverflow() runs only after the int counter overflows.
     */
    @Override
    public final IndexedValue<T> next() {
        int i = this.index;
        this.index = i + 1;
        if (i < 0) {
            CollectionsKt.throwIndexOverflow();
        }

        T obj = this.iterator.next();
        return new IndexedValue<T>(i, obj);
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
