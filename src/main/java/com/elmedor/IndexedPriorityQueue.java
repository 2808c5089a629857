/*
 * Binary min-heap of IndexedEntry items kept in an array. Each entry records its own slot and its
 * owning queue, so it can be removed from the middle of the heap. add places an entry at the end
 * and sifts it up. removeAt swaps the target with the last slot, restores order upward or
 * downward, then clears the freed slot. The size lives in a volatile field that is read and
 * written through an atomic updater; peekSync, removeItem and poll lock on the queue, while add,
 * peek and removeAt do not.
 */
package com.elmedor;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class IndexedPriorityQueue {

    // The updater finds the size field by this name.
    private static final AtomicIntegerFieldUpdater SIZE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(IndexedPriorityQueue.class, "_size$volatile");
    private IndexedEntry[] heap;
    /**
     * Written only through SIZE_UPDATER; live entries occupy heap slots 0 to size-1.
     */
    private volatile int _size$volatile;

    /**
     * Allocates four slots on first use and doubles the array once every slot is full, so the
     * fifth add grows it from 4 to 8 while entries keep their indices.
     */
    private final IndexedEntry[] ensureCapacity() {
        IndexedEntry[] items = this.heap;
        if (items == null) {
            items = new IndexedEntry[4];
            this.heap = items;
            return items;
        } else {
            if (size() >= items.length) {
                items = Arrays.copyOf(items, size() * 2);
                this.heap = items;
            }
            return items;
        }
    }

    private final void setSize(int size) {
        SIZE_UPDATER.set(this, size);
    }

    /**
     * Swaps the entry with its smaller child while that child compares lower. For index 1 the
     * children are 3 and 4, and the right child is chosen only when it is strictly smaller.
     */
    private final void siftDown(int index) {
        while (true) {
            int child = (index * 2) + 1;
            if (child < size()) {
                IndexedEntry[] entries = this.heap;
                int right = (index * 2) + 2;
                if (right < size()) {
                    Comparable rightEntry = (Comparable) entries[right];
                    Comparable leftEntry = (Comparable) entries[child];
                    if (rightEntry.compareTo(leftEntry) < 0) {
                        child = right;
                    }
                }
                Comparable current = (Comparable) entries[index];
                Comparable smallest = (Comparable) entries[child];
                if (current.compareTo(smallest) > 0) {
                    swap(index, child);
                    index = child;
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Climbs while the parent compares greater, so equal keys stop the climb; for example, index 5
     * has parent (5-1)/2 = 2.
     */
    private final void siftUp(int index) {
        while (index > 0) {
            IndexedEntry[] entries = this.heap;
            int parent = (index - 1) / 2;
            Comparable parentEntry = (Comparable) entries[parent];
            Comparable current = (Comparable) entries[index];
            if (parentEntry.compareTo(current) > 0) {
                swap(index, parent);
                index = parent;
            } else {
                return;
            }
        }
    }

    /**
     * Both entries' stored indices are rewritten, and removeItem relies on them to locate an
     * entry.
     */
    private final void swap(int first, int second) {
        IndexedEntry[] entries = this.heap;
        IndexedEntry data = entries[second];
        IndexedEntry temp = entries[first];
        entries[first] = data;
        entries[second] = temp;
        data.setIndex(first);
        temp.setIndex(second);
    }

    /**
     * Sets this queue as the entry's owner and raises the size before storing, so the new slot
     * counts for siftUp. The entry goes into the slot at the old size.
     */
    public final void add(IndexedEntry entry) {
        entry.setEntry(this);
        IndexedEntry[] entries = ensureCapacity();
        int size = size();
        setSize(size + 1);
        entries[size] = entry;
        entry.setIndex(size);
        siftUp(size);
    }

    /**
     * Returns null before any array exists; once the queue is emptied, slot 0 is also null because
     * removeAt clears freed slots.
     */
    public final IndexedEntry peek() {
        IndexedEntry[] entries = this.heap;
        if (entries != null) {
            return entries[0];
        }
        return null;
    }

    public final int size() {
        return SIZE_UPDATER.get(this);
    }

    public final boolean isEmpty() {
        return size() == 0;
    }

    public final IndexedEntry peekSync() {
        IndexedEntry result;
        synchronized (this) {
            result = peek();
        }
        return result;
    }

    public final boolean removeItem(IndexedEntry entry) {
        synchronized (this) {
            // A null owner means the entry is not held by any queue.
            if (entry.getEntry() == null) {
                return false;
            }

            removeAt(entry.getIndex());
            return true;
        }
    }

    /**
     * Requires index below the current size. Example, size 5 removing index 1: size becomes 4 and
     * slots 1 and 4 swap. The moved entry then either rises past parent 0 or sifts down. Slot 4,
     * which now holds the removed entry, is cleared, and that entry gets index -1 and a null owner
     * before it is returned. Removing the last slot skips the swap.
     */
    public final IndexedEntry removeAt(int index) {
        IndexedEntry[] entries = this.heap;
        setSize(size() - 1);
        if (index < size()) {
            swap(index, size());
            int parent = (index - 1) / 2;
            if (index > 0) {
                Comparable current = (Comparable) entries[index];
                Comparable parentEntry = (Comparable) entries[parent];
                // A moved entry smaller than its parent rises, and the method returns on this
                // branch without calling siftDown.
                if (current.compareTo(parentEntry) < 0) {
                    swap(index, parent);
                    siftUp(parent);
                    IndexedEntry res = entries[size()];
                    res.setEntry(null);
                    res.setIndex(-1);
                    entries[size()] = null;
                    return res;
                }
            }
            siftDown(index);
        }
        IndexedEntry res = entries[size()];
        res.setEntry(null);
        res.setIndex(-1);
        entries[size()] = null;
        return res;
    }

    public final IndexedEntry poll() {
        IndexedEntry result;
        synchronized (this) {
            // Returns null on an empty queue instead of calling removeAt.
            result = size() > 0 ? removeAt(0) : null;
        }
        return result;
    }
}
