package com.elmedor;

/**
 * Abstract base with no members; subclasses supply all behaviour.
 */
public abstract class EmptyBase {
}
