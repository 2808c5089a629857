/*
 * Empty abstract base class with no members, so it adds no state or behavior.
 */
package com.elmedor;

public abstract class BaseMarker6 {
}
