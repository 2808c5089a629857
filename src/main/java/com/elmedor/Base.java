package com.elmedor;

/**
 * Empty abstract root type that cannot be instantiated directly.
 */
public abstract class Base {
}
