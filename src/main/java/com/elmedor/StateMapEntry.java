/*
 * Mutable map entry that keeps its own copy of the value and writes each change back to the
 * backing store under the same key.
 */
package com.elmedor;

import kotlin.jvm.internal.markers.KMutableMap;

final class StateMapEntry extends MapEntryBase implements KMutableMap.Entry {
    private final MapEntryIterator store;
    private Object localValue;

    public StateMapEntry(MapEntryIterator mapEntryIterator, Object key, Object value) {
        super(key, value);
        this.store = mapEntryIterator;
        this.localValue = value;
    }

    public void setLocalValue(Object value) {
        this.localValue = value;
    }

    @Override
    public Object getValue() {
        return this.localValue;
    }

    /**
     * The value returned is the entry's local copy, not the store's current value, and the local
     * copy is updated before the store's put.
     */
    @Override
    public Object setValue(Object value) {
        Object previous = getValue();
        setLocalValue(value);
        this.store.put(getKey(), value);
        return previous;
    }
}
