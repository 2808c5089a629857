/*
 * Empty abstract class with no members or behaviour of its own.
 */
package com.elmedor;

public abstract class EmptyBase22 {
}
