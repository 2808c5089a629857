/*
 * Empty abstract class that declares no members and cannot be instantiated directly.
 */
package com.elmedor;

public abstract class BaseMarker15 {
}
