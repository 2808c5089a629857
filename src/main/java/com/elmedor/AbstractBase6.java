/*
 * Declares an empty public abstract class with no fields or methods.
 */
package com.elmedor;

public abstract class AbstractBase6 {
}
