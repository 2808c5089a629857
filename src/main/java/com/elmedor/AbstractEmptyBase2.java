/*
 * Declares an abstract class with no members, usable only as a supertype.
 */
package com.elmedor;

public abstract class AbstractEmptyBase2 {
}
