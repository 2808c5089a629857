package com.elmedor;

/**
 * Declares an empty abstract class with no members or behavior.
 */
public abstract class AbstractMarker3 {}
