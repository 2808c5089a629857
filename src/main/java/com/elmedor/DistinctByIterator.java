/*
 * Lazily yields elements from the wrapped iterator, skipping any element whose selected key equals
 * the key of one already emitted, so the first element for each key wins.
 */
package com.elmedor;

import java.util.HashSet;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.collections.AbstractIterator;

final class DistinctByIterator extends AbstractIterator {

    private final Iterator iterator;

    private final Function1 keySelector;

    /**
     * Holds the key of every emitted element for the iterator's whole life. A false result from
     * add marks a duplicate.
     */
    private final HashSet seen;

    public DistinctByIterator(Iterator it, Function1 function1) {
        this.iterator = it;
        this.keySelector = function1;
        this.seen = new HashSet();
    }

    // Emits the next element whose key has not been seen yet
    @Override
    protected void computeNext() {
        while (this.iterator.hasNext()) {
            Object next = this.iterator.next();
            if (this.seen.add(this.keySelector.invoke(next))) {
                setNext(next);
                return;
            }
        }
        done();
    }
}
