/*
 * Empty abstract base class that subclasses extend to share a type.
 */
package com.elmedor;

public abstract class BaseMarker14 {
}
