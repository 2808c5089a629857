/*
 * Abstract base type declaring no members; subclasses gain only the shared supertype.
 */
package com.elmedor;

public abstract class EmptyBase {
}
