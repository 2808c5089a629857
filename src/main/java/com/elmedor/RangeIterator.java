/*
 * Yields ints from first to last inclusive, in fixed steps and in either direction. For example,
 * first 1, last 5, step 2 yields 1, 3, 5. Iteration ends when the value equal to end is returned.
 */
package com.elmedor;

import kotlin.collections.IntIterator;
import java.util.NoSuchElementException;

public final class RangeIterator extends IntIterator {
    private final int step;
    private final int end;
    private boolean hasMore;
    private int nextValue;

    public RangeIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean hasElements = true;
        // The range is empty when the step points away from last, e.g. first 5, last 1, step 1.
        if (step > 0 ? first > last : first < last) {
            hasElements = false;
        }
        this.hasMore = hasElements;
        // For an empty range nextValue starts at end, so a call to nextInt takes the end branch
        // and throws.
        this.nextValue = !hasElements ? last : first;
    }

    @Override
    public int nextInt() {
        int value = this.nextValue;
        // Only an exact match with end stops iteration, so last must be reachable from first in
        // whole steps.
        if (value == this.end) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.nextValue = this.step + value;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }
}
