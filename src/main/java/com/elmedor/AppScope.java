/*
 * Marker interface that adds nothing to Surface3 except a type name.
 */
package com.elmedor;

public interface AppScope extends Surface3 {
}
