/*
 * Mutable serializable holder for one long, which toString prints as a decimal.
 */
package com.elmedor;

import java.io.Serializable;

public final class SerializableLong implements Serializable {
    public long value;

    public String toString() {
        return String.valueOf(this.value);
    }
}
