package com.elmedor;

/**
 * Empty base type with no members for subclasses to implement.
 */
public abstract class TelemetryBase {
}
