package com.elmedor;

/**
 * Exactly two values; a switch over this enum handles only these.
 */
public enum Orientation2 {
  Vertical,
  Horizontal
}
