/*
 * Empty abstract base type with only a public no-argument constructor and no state.
 */
package com.elmedor;

public abstract class AbstractMarker5 {
  public AbstractMarker5() {
  }
}
