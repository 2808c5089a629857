/*
 * Empty abstract class with no members; it only serves as a supertype.
 */
package com.elmedor;

public abstract class AbstractPlaceholder6 {
}
