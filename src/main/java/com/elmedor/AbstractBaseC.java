/*
 * Declares an empty abstract class that other classes can extend; it adds no behaviour.
 */
package com.elmedor;

public abstract class AbstractBaseC {}
