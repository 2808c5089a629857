/*
 * Joins an atomic integer counter to the combined marker interface, and blocks that interface's
 * offer method for every subclass.
 */
package com.elmedor;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractNoOfferCounter extends AtomicInteger implements CombinedMarkerInterface {
    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
