/*
 * Lazy Kotlin Sequence built from a seed function and a step function. Each iterator calls the
 * seed afresh, so every pass recomputes from the start and passes never share state. Items are
 * computed only inside hasNext or next, at most one ahead, and the first null result ends that
 * iterator for good.
 */
package com.elmedor;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

final class FunctionSequence<T> implements Sequence {
    private final Function0 initializer;
    private final Function1 nextFunction;

    public FunctionSequence(Function0 function0, Function1 function1) {
        this.initializer = function0;
        this.nextFunction = function1;
    }

    /**
     * Static accessors through which the local iterator class reads the two functions.
     */
    public static final Function0 getInitializer(FunctionSequence functionSequence) {
        return functionSequence.initializer;
    }

    public static final Function1 getNextFunction(FunctionSequence functionSequence) {
        return functionSequence.nextFunction;
    }

    @Override // kotlin.sequences.Sequence
    public Iterator<T> iterator() {
        // Yields the initial value, then the result of nextFunction on the previous item, until one is null
        final class GeneratorIterator implements Iterator, KMappedMarker {
            private Object nextItem;
            // -2: not started, -1: next item pending, 0: finished, 1: item ready
            private int nextState = -2;

            GeneratorIterator() {
            }

            private final void calcNext() {
                Object item;
                if (nextState == -2) {
                    item = FunctionSequence.getInitializer(FunctionSequence.this).invoke();
                } else {
                    // nextItem still holds the item last returned, because next changes only the
                    // state, so the step receives the previous item; for example, seed 1 with step
                    // x -> x < 3 ? x + 1 : null yields 1, 2, 3 and then stops.
                    item = FunctionSequence.getNextFunction(FunctionSequence.this).invoke(nextItem);
                }
                nextItem = item;
                nextState = item == null ? 0 : 1;
            }

            @Override
            public boolean hasNext() {
                // Only a negative state triggers a computation, so repeated hasNext calls never
                // skip items, and once the state is 0 neither function is called again.
                if (nextState < 0) {
                    calcNext();
                }
                return nextState == 1;
            }

            @Override
            public Object next() {
                if (nextState < 0) {
                    calcNext();
                }
                if (nextState == 0) {
                    throw new NoSuchElementException();
                }
                Object item = nextItem;
                // Marking the item as taken makes the next hasNext or next compute its successor.
                nextState = -1;
                return item;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new GeneratorIterator();
    }
}
