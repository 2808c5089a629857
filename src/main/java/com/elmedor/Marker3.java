package com.elmedor;

/**
 * A marker interface with no members.
 */
public interface Marker3 {
}
