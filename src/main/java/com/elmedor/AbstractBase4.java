/*
 * Declares an abstract class with no fields, constructors or methods of its own.
 */
package com.elmedor;

public abstract class AbstractBase4
{
}
