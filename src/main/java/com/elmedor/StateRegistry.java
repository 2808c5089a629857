/*
 * Holds two static ThreadLocalSlot stores and creates lazily derived Compose State values.
 * getEmptyStore creates an empty MutableVector when its slot is empty and stores it back, so later
 * reads of that slot reuse it. The factories wrap a computation in DerivedValueState, with or
 * without a PairMatcher.
 */
package com.elmedor;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.State;
import androidx.compose.runtime.collection.MutableVector;

abstract class StateRegistry {
    private static final ThreadLocalSlot defaultStore = new ThreadLocalSlot();
    private static final ThreadLocalSlot emptyStore = new ThreadLocalSlot();

    public static final ThreadLocalSlot getDefaultStore() {
        return defaultStore;
    }

    public static final MutableVector getEmptyStore() {
        ThreadLocalSlot slot = emptyStore;
        MutableVector vector = (MutableVector) slot.get();
        if (vector == null) {
            // The vector starts with a zero-length DerivedObserver array and a size of 0.
            vector = new MutableVector(new DerivedObserver[0], 0);
            slot.set(vector);
        }
        return vector;
    }

    public static final State createLazyValueWithOwner(PairMatcher pairMatcher, Function0 function0) {
        return new DerivedValueState(function0, pairMatcher);
    }

    public static final State createLazyValue(Function0 function0) {
        return new DerivedValueState(function0, null);
    }
}
