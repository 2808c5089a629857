/*
 * Returns one shared zero-length int array on every call instead of allocating a new one.
 */
package com.elmedor;

import androidx.collection.MutableIntList;

public abstract class EmptyArrays {

    private static final MutableIntList PlaceholderCompanion = new MutableIntList(0);

    private static final int[] emptyInts = new int[0];

    public static final int[] getEmptyInts() {
        return emptyInts;
    }
}
