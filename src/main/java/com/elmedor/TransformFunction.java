/*
 * Abstract one-argument function whose toString combines its class name with a hex identity from
 * ObjectIdentity.
 */
package com.elmedor;

public abstract class TransformFunction {
    public abstract Object apply(Object input);

    @Override
    public String toString() {
        return ObjectIdentity.className(this) + "@" + ObjectIdentity.hexAddress(this);
    }
}
