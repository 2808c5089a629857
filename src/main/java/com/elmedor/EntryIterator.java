/*
 * Wraps an entry iterator and passes hasNext and remove straight through; next casts each item to
 * Map.Entry, so an item of any other type throws ClassCastException.
 */
package com.elmedor;

import java.util.Iterator;
import java.util.Map;

class EntryIterator implements Iterator {

    private Iterator delegate;

    public EntryIterator(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public Map.Entry next() {
        Map.Entry entry = (Map.Entry) this.delegate.next();
        // the value is read before the entry is handed out
        entry.getValue();
        return entry;
    }

    @Override
    public boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public void remove() {
        this.delegate.remove();
    }
}
