package com.elmedor;

/**
 * Has no members; it serves only as a supertype.
 */
public abstract class BaseMarker12 {}
