/*
 * Declares an abstract subclass of DelayedProcessor that adds no members of its own.
 */
package com.elmedor;

public abstract class AbstractBaseComponent extends DelayedProcessor {
}
