/*
 * Declares an abstract class with no fields or methods.
 */
package com.elmedor;

public abstract class EmptyBase4 {
}
