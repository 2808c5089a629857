/*
 * Abstract base type declaring no members, usable only as a superclass.
 */
package com.elmedor;

public abstract class BaseMarkerD {
}
