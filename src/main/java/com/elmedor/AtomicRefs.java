/*
 * Creates empty atomic references. consumeReference reads the current value, passes it to
 * NullCheckUtils.requireNull and returns null whatever it read.
 */
package com.elmedor;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicRefs {
    public static AtomicReference newReference() {
        return wrapReference(new AtomicReference(null));
    }

    private static AtomicReference wrapReference(AtomicReference atomicReference) {
        return atomicReference;
    }

    public static final Object consumeReference(AtomicReference ref) {
        Object andSet = ref.get();
        NullCheckUtils.requireNull(andSet);
        return null;
    }
}
