/*
 * Walks read-only over groups of a RecordTable from a start index up to an end index and yields a
 * RecordGroupView for each. It records the table's version at creation. It throws
 * ConcurrentModificationException if the table is being written at that moment, or if the version
 * has changed by the time next is called.
 */
package com.elmedor;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import androidx.compose.runtime.tooling.CompositionGroup;

final class RecordCursorIterator implements Iterator, KMappedMarker {
    private final int modCount;
    private final RecordTable source;
    private final int end;
    private int cursor;

    @Override
    public CompositionGroup next() {
        this.checkModCount();
        int c = this.cursor;
        // Jumps past the whole group: if sizeAt reports 4 at index 2, the cursor moves to 6, so
        // the entries inside that span are not visited separately.
        this.cursor = c + RecordTables.sizeAt(this.source.records(), c);
        return new RecordGroupView(this.source, c, modCount);
    }

    @Override
    public boolean hasNext() {
        return this.cursor < this.end;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    private final void checkModCount() {
        if (source.version() != modCount) {
            throw new ConcurrentModificationException();
        }
    }

    public RecordCursorIterator(RecordTable source, int cursor, int end) {
        this.source = source;
        this.end = end;
        this.cursor = cursor;
        this.modCount = source.version();
        if (this.source.isWriting()) {
            throw new ConcurrentModificationException();
        }
    }
}
