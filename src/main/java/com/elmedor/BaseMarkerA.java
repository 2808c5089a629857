/*
 * Empty abstract base type with no members, serving only as a superclass.
 */
package com.elmedor;

public abstract class BaseMarkerA {
}
