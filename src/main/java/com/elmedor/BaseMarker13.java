/*
 * Empty abstract type with no members, usable only as a supertype.
 */
package com.elmedor;

public abstract class BaseMarker13 {
}
