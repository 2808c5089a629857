/*
 * Empty abstract class with no members, so it cannot be instantiated.
 */
package com.elmedor;

public abstract class CommonUtils {}
