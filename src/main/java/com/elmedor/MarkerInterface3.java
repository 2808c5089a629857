/*
 * Empty marker interface that declares no methods.
 */
package com.elmedor;

public interface MarkerInterface3 {
}
