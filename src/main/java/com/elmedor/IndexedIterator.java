/*
 * Turns index-based storage into an Iterator. Subclasses supply getItem and removeItemAt, and the
 * iterator walks positions from 0 up to the size given at construction.
 */
package com.elmedor;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class IndexedIterator implements Iterator, KMappedMarker {
    private boolean canRemove;
    private int position;
    private int size;

    protected abstract Object getItem(int i);

    protected abstract void removeItemAt(int i);

    public IndexedIterator(int i) {
        this.size = i;
    }

    @Override
    public boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public Object next() {
        if (hasNext()) {
            Object item = getItem(this.position);
            this.position++;
            // Allows one remove per next(), as the Iterator contract requires.
            this.canRemove = true;
            return item;
        }
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        if (this.canRemove) {
            // Stepping back first keeps the walk aligned. For example, after next() returned index
            // 2, the item at index 2 is removed, and the next call reads index 2 again, which now
            // holds the former index 3.
            removeItemAt(--this.position);
            this.size--;
            this.canRemove = false;
            return;
        }
        throw new IllegalStateException("Call next() before removing an element.".toString());
    }
}
