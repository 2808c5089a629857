/*
 * An empty abstract class that declares no fields or methods and carries no state.
 */
package com.elmedor;

public abstract class AbstractPlaceholder2 {
}
