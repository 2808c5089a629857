/*
 * An empty abstract base class with only a public no-argument constructor.
 */
package com.elmedor;

public abstract class AbstractMarker7 {
    public AbstractMarker7() {
    }
}
