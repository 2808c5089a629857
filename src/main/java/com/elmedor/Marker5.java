/*
 * Empty interface extending BaseMarker; it adds no members of its own.
 */
package com.elmedor;

public interface Marker5 extends BaseMarker {
}
