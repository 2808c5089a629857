/*
 * Marker interface that adds no members to Surface3.
 */
package com.elmedor;

public interface ChainedMarker extends Surface3 { }
