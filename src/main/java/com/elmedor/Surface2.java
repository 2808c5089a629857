package com.elmedor;

/**
 * Declares no members beyond those of Surface3.
 */
public interface Surface2 extends Surface3 {}
