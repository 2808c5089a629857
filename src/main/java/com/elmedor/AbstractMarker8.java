/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package com.elmedor;

public abstract class AbstractMarker8
{
}
