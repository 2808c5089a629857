/*
 * An abstract class with no members, not meant for instances.
 */
package com.elmedor;

public abstract class SharedUtils {}
