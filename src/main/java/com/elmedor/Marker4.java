/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.elmedor;

public interface Marker4 {
}
