/*
 * An abstract DelayedProcessor subclass that adds no members of its own.
 */
package com.elmedor;

public abstract class ModelBase extends DelayedProcessor {
}
