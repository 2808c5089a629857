/*
 * Declares an empty abstract class with no fields or methods; it can serve only as a supertype.
 */
package com.elmedor;

public abstract class AbstractMarker6 {
}
