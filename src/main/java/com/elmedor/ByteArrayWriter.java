/*
 * Appends bytes to a growable array whose existing contents count as already written, since the
 * write position starts at the array's length, and returns a copy trimmed to the written length.
 */
package com.elmedor;

import java.util.Arrays;

public final class ByteArrayWriter extends ByteBuilderBase {
    private byte[] buffer;
    private int position;

    public ByteArrayWriter(final byte[] buffer) {
        this.buffer = buffer;
        this.position = buffer.length;
        ensureCapacity(10);
    }

    @Override
    public void ensureCapacity(int capacity) {
        if (buffer.length < capacity) {
            // The new length is the larger of the request and double the current length, e.g.
            // length 10 with a request of 11 gives 20.
            buffer = Arrays.copyOf(buffer, kotlin.ranges.RangesKt.coerceAtLeast(capacity, 2 * buffer.length));
        }
    }

    @Override
    public int size() {
        return position;
    }

    public final void writeByte(final byte value) {
        ByteBuilderBase.ensureCapacity$default(this, 0, 1, null);
        byte[] target = this.buffer;
        int index = this.size();
        this.position += 1;
        target[index] = value;
    }

    @Override
    public byte[] toByteArray() {
        return Arrays.copyOf(this.buffer, this.size());
    }
}
