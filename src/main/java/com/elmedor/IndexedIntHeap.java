/*
 * Min-heap of ints that hands out a stable integer handle for each inserted value, so the value
 * can later be removed wherever it sits. heap and handles are parallel arrays in heap order.
 * positions maps each live handle to its current heap index; for free handles it stores the next
 * free handle instead, forming a free list headed by freeHead. swap keeps all three arrays
 * consistent, insert and remove restore heap order with siftUp and siftDown, and minOrDefault
 * reads the root.
 */
package com.elmedor;

import kotlin.collections.ArraysKt;

public final class IndexedIntHeap {
    /**
     * Next handle to give out; it starts at 0 and follows the chain stored in positions.
     */
    private int freeHead;
    private int size;

    private int[] heap = new int[16];
    private int[] handles = new int[16];
    private int[] positions;

    /**
     * Chains every slot to the next one: 0 → 1 → … → 15 → 16, where 16 signals that the table must
     * grow.
     */
    public IndexedIntHeap() {
        int[] positions = new int[16];
        for (int i = 0; i < 16; i++) {
            positions[i] = i + 1;
        }
        this.positions = positions;
    }

    private final int allocateHandle() {
        int[] positions = this.positions;
        int capacity = positions.length;

        // The free list runs out when freeHead reaches the table length. The new table is
        // prefilled with i + 1 links and the old contents are copied over its first half, so
        // handles 16 to 31 become free in order. Example: with 16 handles in use, freeHead 16
        // grows the table to 32, returns handle 16 and leaves freeHead at 17.
        if (this.freeHead >= capacity) {
            int newCapacity = capacity * 2;
            int[] expanded = new int[newCapacity];

            for (int i = 0; i < newCapacity; i++) {
                expanded[i] = i + 1;
            }

            ArraysKt.copyInto$default(positions, expanded, 0, 0, 0, 14, null);
            positions = expanded;
            this.positions = expanded;
        }

        int handle = this.freeHead;
        this.freeHead = positions[handle];
        return handle;
    }

    private final void ensureCapacity(int capacity) {
        int[] oldHeap = this.heap;
        // A single doubling is enough, because insert asks for only one more slot.
        if (capacity <= oldHeap.length) return;

        int newCapacity = oldHeap.length * 2;

        int[] newHeap = new int[newCapacity];
        int[] newHandles = new int[newCapacity];

        ArraysKt.copyInto$default(oldHeap, newHeap, 0, 0, 0, 14, null);
        ArraysKt.copyInto$default(handles, newHandles, 0, 0, 0, 14, null);

        this.heap = newHeap;
        this.handles = newHandles;
    }

    private final void releaseHandle(int handle) {
        positions[handle] = freeHead;
        freeHead = handle;
    }

    private final void siftDown(int index) {
        int[] heap = this.heap;
        // Nodes with an index below size / 2 have at least a left child; all others are leaves.
        int half = size >> 1;

        while (index < half) {
            // The children of index i sit at 2i + 1 and 2i + 2; for i = 1 these are 3 and 4.
            int right = (index + 1) << 1;
            int left = right - 1;

            // Picks the smaller child, preferring the left one on ties, and swaps only while that
            // child is strictly smaller than the parent.
            if (right < size && heap[right] < heap[left]) {
                if (heap[right] < heap[index]) {
                    swap(right, index);
                    index = right;
                    continue;
                }
                break;
            }

            if (heap[left] < heap[index]) {
                swap(left, index);
                index = left;
                continue;
            }

            break;
        }
    }

    private final void siftUp(int index) {
        int[] heap = this.heap;
        int val = heap[index];

        while (index > 0) {
            // The parent of index i is (i - 1) / 2, computed as ((i + 1) >> 1) - 1; both index 4
            // and index 3 give 1.
            int parent = ((index + 1) >> 1) - 1;

            // Also stops on equal values, so equal items are never reordered.
            if (heap[parent] <= val) break;

            swap(parent, index);
            index = parent;
        }
    }

    private final void swap(int i, int j) {
        int[] heap = this.heap;
        int[] handles = this.handles;
        int[] positions = this.positions;

        int tmp = heap[i];
        heap[i] = heap[j];
        heap[j] = tmp;

        tmp = handles[i];
        handles[i] = handles[j];
        handles[j] = tmp;

        // After the slots are swapped, the handle-to-index map is updated for both moved handles.
        positions[handles[i]] = i;
        positions[handles[j]] = j;
    }

    /**
     * Returns the handle that identifies this value for remove. The value's heap index is recorded
     * before sifting, so later swaps can keep it current.
     */
    public final int insert(int value) {
        ensureCapacity(size + 1);

        int index = size;
        size = index + 1;

        int handle = allocateHandle();

        heap[index] = value;
        handles[index] = handle;
        positions[handle] = index;

        siftUp(index);
        return handle;
    }

    public final int minOrDefault(int defaultValue) {
        return size > 0 ? heap[0] : defaultValue;
    }

    /**
     * The handle must be live, meaning it was returned by insert and has not been removed yet. The
     * last element fills the hole, and calling both siftUp and siftDown lets it move in whichever
     * direction order needs; at most one of them moves it. The handle then joins the free list,
     * which overwrites its stale index.
     */
    public final void remove(int handle) {
        int index = positions[handle];

        swap(index, size - 1);
        size--;

        siftUp(index);
        siftDown(index);
        releaseHandle(handle);
    }
}
