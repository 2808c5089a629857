/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package com.elmedor;

public abstract class GeneralUtils {}
