/*
 * Declares an empty abstract base class with no members or state.
 */
package com.elmedor;

public abstract class PlaceholderBase2 {
}
