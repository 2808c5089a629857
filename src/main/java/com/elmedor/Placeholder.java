/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.elmedor;

public abstract class Placeholder {
}
