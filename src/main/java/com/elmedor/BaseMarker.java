/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.elmedor;

public abstract class BaseMarker {
}
