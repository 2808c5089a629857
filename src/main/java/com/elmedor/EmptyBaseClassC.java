/*
 * Abstract class with no members; it adds no state or behavior.
 */
package com.elmedor;

public abstract class EmptyBaseClassC {
}
