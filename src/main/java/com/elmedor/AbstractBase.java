/*
 * Declares an empty abstract class that can only serve as a supertype.
 */
package com.elmedor;

public abstract class AbstractBase {
}
