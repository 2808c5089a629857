package com.elmedor;

/**
 * Declares no members, so subclasses gain nothing from it but the type.
 */
public abstract class EmptyBase {}
