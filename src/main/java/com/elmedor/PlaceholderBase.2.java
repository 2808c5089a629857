package com.elmedor;

/**
 * Abstract base that declares no members of its own.
 */
public abstract class PlaceholderBase {
}
