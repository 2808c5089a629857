/*
 * Declares an abstract class with no fields, methods or behavior.
 */
package com.elmedor;

public abstract class AbstractHolder {}
