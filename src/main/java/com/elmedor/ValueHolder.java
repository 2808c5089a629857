/*
 * Named type that also exposes one untyped value through getValue.
 */
package com.elmedor;

public interface ValueHolder extends Named {
    Object getValue();
}
