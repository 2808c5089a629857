/*
 * Empty abstract base class with no fields or methods.
 */
package com.elmedor;

public abstract class BaseMarker3 { }
