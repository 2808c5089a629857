/*
 * Wraps an iterator over a PersistentMap's entries and always holds one entry ahead. The
 * constructor and advance() move the buffered entry into previousEntry and fetch the next one, so
 * hasNext() only checks the buffer. remove() deletes the last consumed entry's key through the map
 * itself. It is guarded by the map version captured at construction.
 */
package com.elmedor;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

abstract class AbstractMapEntryIterator {

    private int expectedModCount;
    private final PersistentMap map;
    private final Iterator iterator;
    private Map.Entry previousEntry;
    private Map.Entry nextEntry;


    public AbstractMapEntryIterator(PersistentMap map, Iterator iterator) {
        this.map = map;
        this.iterator = iterator;
        this.expectedModCount = map.getVersion();

        advance();
    }

    protected final Map.Entry getNextEntry() {
        return nextEntry;
    }

    public final PersistentMap getMap() {
        return map;
    }

    protected final Map.Entry getPreviousEntry() {
        return previousEntry;
    }

    public final boolean hasNext() {
        return this.nextEntry != null;
    }

    protected final void advance() {
        previousEntry = this.nextEntry;
        if (iterator.hasNext()) {
            this.nextEntry = (Map.Entry) iterator.next();
        } else {
            nextEntry = null;
        }
    }

    public final void remove() {
        if (map.getVersion() != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else {
            Map.Entry previous = previousEntry;
            if (previous == null) {
                throw new IllegalStateException();
            } else {
                // Clearing previousEntry afterwards makes a second remove() before the next
                // advance throw IllegalStateException. Re-reading the version stops this
                // iterator's own removal from counting as a concurrent change.
                map.remove(previous.getKey());

                previousEntry = null;

                expectedModCount = map.getVersion();
            }
        }
    }
}
