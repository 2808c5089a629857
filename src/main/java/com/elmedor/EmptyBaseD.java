/*
 * Abstract base class with no members; subclasses gain only the type.
 */
package com.elmedor;

public abstract class EmptyBaseD {}
