/*
 * Declares an empty abstract class that carries no fields or methods.
 */
package com.elmedor;

public abstract class BaseStyle {
}
