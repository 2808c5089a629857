/*
 * Iterates the keys of a SnapshotStateMap by taking each entry from the inherited entry iterator
 * and returning only its key.
 */
package com.elmedor;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;
import java.util.Map;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

final class KeyIterator extends AbstractMapEntryIterator implements Iterator, KMappedMarker {
    public KeyIterator(SnapshotStateMap stateMap, Iterator it) {
        super(stateMap, it);
    }

    @Override // java.util.Iterator
    public Object next() {
        Map.Entry nextEntry = getNextEntry();
        // The entry is fetched before advance moves past it; a null entry throws
        // IllegalStateException instead of returning a null key.
        if (nextEntry != null) {
            advance();
            return nextEntry.getKey();
        }
        throw new IllegalStateException();
    }
}
