/*
 * A Lazy whose value is given at construction, so it reports itself initialized from the start and
 * getValue never computes anything. A null value prints as "null".
 */
package com.elmedor;

import kotlin.Lazy;
import java.io.Serializable;

public final class InitializedLazy implements Lazy, Serializable {

    private final Object value;

    public InitializedLazy(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
