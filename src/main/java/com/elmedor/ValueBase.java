/*
 * Marker interface extending ValueMarker, adding no members.
 */
package com.elmedor;

public interface ValueBase extends ValueMarker {
}
