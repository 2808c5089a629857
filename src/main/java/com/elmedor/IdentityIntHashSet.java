/*
 * Keeps a set of objects compared by reference. Each object is stored as a weak reference in an
 * array kept sorted by the hash that HashCodes.identityHashCode gives it, with a parallel int
 * array holding those hashes. add binary-searches the hashes through findIndex, which falls back
 * to findIndexWithCollisions when several elements share a hash, then shifts both arrays to insert
 * at the returned position. Both arrays and the size are exposed, so outside code can read or
 * change them, but lookups only work while hashes and values stay aligned and sorted.
 */
package com.elmedor;

import kotlin.collections.ArraysKt;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class IdentityIntHashSet {
    /**
     * Count of live slots at the front of both arrays; slots at or past this count are ignored by
     * searches.
     */
    private int size;
    private int[] hashes = new int[16];
    private WeakReference[] values = new WeakReference[16];

    /**
     * Binary search over the first size hashes. It returns the element's index, or -(insertion
     * point + 1) when the element is absent. Example: hashes [3, 7, 9] searched for 8 end with low
     * 2, giving -3, so add inserts at index 2.
     */
    private final int findIndex(Object obj, int hash) {
        int high = this.size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midHash = this.hashes[mid];
            if (midHash < hash) {
                low = mid + 1;
            } else if (midHash > hash) {
                high = mid - 1;
            } else {
                Reference reference = this.values[mid];
                // A matching hash may belong to another object, so the referent is compared by
                // identity; a cleared weak reference reads as null here.
                return obj == (reference != null ? reference.get() : null) ? mid : findIndexWithCollisions(mid, obj, hash);
            }
        }
        return -(low + 1);
    }

    // scans the neighbours sharing the same hash in both directions
    private final int findIndexWithCollisions(int midIndex, Object obj, int hash) {
        for (int i = midIndex - 1; -1 < i && this.hashes[i] == hash; i--) {
            Reference reference = this.values[i];
            if ((reference != null ? reference.get() : null) == obj) {
                return i;
            }
        }
        // When nothing matches, the result points just past the run of equal hashes, so a new
        // element goes after existing ones with the same hash. Reaching the end gives -(size + 1).
        int count = this.size;
        int i = midIndex + 1;
        while (true) {
            if (i >= count) {
                i = this.size;
                break;
            }
            if (this.hashes[i] != hash) {
                break;
            }
            Reference reference = this.values[i];
            if ((reference != null ? reference.get() : null) == obj) {
                return i;
            }
            i++;
        }
        return -(i + 1);
    }

    public final boolean add(Object element) {
        int count = this.size;
        int identityHashCode = HashCodes.identityHashCode(element);
        // An empty set skips the search, and -1 decodes to insertion index 0.
        int foundIndex = count > 0 ? findIndex(element, identityHashCode) : -1;
        if (foundIndex >= 0) {
            return false;
        }
        int insertAt = -(foundIndex + 1);
        int length = this.values.length;
        // Full arrays double in size (16 to 32, then 64). The tail from insertAt is copied one
        // slot to the right and the head is copied unchanged, which leaves insertAt free.
        if (count == length) {
            int newCapacity = length * 2;
            WeakReference[] newValues = new WeakReference[newCapacity];
            int[] newHashes = new int[newCapacity];
            int shiftedStart = insertAt + 1;
            ArraysKt.copyInto(this.values, newValues, shiftedStart, insertAt, count);
            ArraysKt.copyInto$default(this.values, newValues, 0, 0, insertAt, 6, null);
            ArraysKt.copyInto(this.hashes, newHashes, shiftedStart, insertAt, count);
            ArraysKt.copyInto$default(this.hashes, newHashes, 0, 0, insertAt, 6, null);
            this.values = newValues;
            this.hashes = newHashes;
        } else {
            int shiftedStart = insertAt + 1;
            WeakReference[] currentValues = this.values;
            // Copying within the same array shifts [insertAt, size) right by one slot; source and
            // target overlap, and copyInto handles that like System.arraycopy.
            ArraysKt.copyInto(currentValues, currentValues, shiftedStart, insertAt, count);
            int[] currentHashes = this.hashes;
            ArraysKt.copyInto(currentHashes, currentHashes, shiftedStart, insertAt, count);
        }
        this.values[insertAt] = new WeakReference(element);
        this.hashes[insertAt] = identityHashCode;
        this.size++;
        return true;
    }

    /**
     * Returns the live backing array, not a copy. Its length is the capacity, and only the first
     * size entries are meaningful.
     */
    public final int[] getHashes() {
        return this.hashes;
    }

    public final int size() {
        return this.size;
    }

    public final WeakReference[] getValues() {
        return this.values;
    }

    /**
     * Sets the logical count without touching the arrays, so entries past the new count simply
     * stop being searched.
     */
    public final void setSize(int i) {
        this.size = i;
    }
}
