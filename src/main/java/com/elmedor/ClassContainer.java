/*
 * Marker-derived interface that exposes one target Class to callers.
 */
package com.elmedor;

public interface ClassContainer extends MarkerInterface {
    Class getTargetClass();
}
