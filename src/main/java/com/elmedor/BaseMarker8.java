/*
 * Abstract class with no members, so it carries no state or behavior.
 */
package com.elmedor;

public abstract class BaseMarker8 {
}
