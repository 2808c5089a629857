package com.elmedor;

/**
 * An empty abstract class that declares no members.
 */
public abstract class BaseMarker {
}
