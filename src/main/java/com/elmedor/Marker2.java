package com.elmedor;

/**
 * Declares no members, so implementing it adds no behaviour.
 */
public interface Marker2 {}
