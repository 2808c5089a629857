package com.elmedor;

/**
 * An empty abstract class with no members, so it cannot be instantiated directly.
 */
public abstract class AbstractPlaceholder {
}
