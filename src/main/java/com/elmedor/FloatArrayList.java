/*
 * Growable float list that uses the given array as storage, counting all of its elements as
 * present, until growth replaces it; toArray returns a copy trimmed to size.
 */
package com.elmedor;

import java.util.Arrays;

public final class FloatArrayList extends ByteBuilderBase {
    private float[] values;
    private int size;

    public FloatArrayList(float[] backing) {
        this.values = backing;
        this.size = backing.length;
        ensureCapacity(10);
    }

    @Override
    public void ensureCapacity(int capacity) {
        float[] current = this.values;
        if (current.length < capacity) {
            // Grows to at least double the old length: a length 3 array asked for 10 becomes
            // max(10, 6) = 10, and a length 8 array asked for 9 becomes 16.
            this.values = Arrays.copyOf(current, kotlin.ranges.RangesKt.coerceAtLeast(capacity, current.length * 2));
        }
    }

    @Override
    public int getSize() {
        return this.size;
    }

    public final void add(float value) {
        ByteBuilderBase.ensureCapacityWithDefaults(this, 0, 1, null);
        float[] points = this.values;
        int index = getSize();
        this.size = index + 1;
        points[index] = value;
    }

    @Override
    public float[] toArray() {
        return Arrays.copyOf(this.values, getSize());
    }
}
