/*
 * Marker interface that adds no members of its own to BaseHost.
 */
package com.elmedor;

public interface AdapterHost
extends BaseHost {
}
