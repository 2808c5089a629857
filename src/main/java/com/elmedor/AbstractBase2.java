/*
 * Abstract base type with no fields or methods, so subclasses inherit only the type itself.
 */
package com.elmedor;

public abstract class AbstractBase2 {
}
