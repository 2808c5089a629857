/*
 * Marker interface adding nothing to BaseState.
 */
package com.elmedor;

public interface SessionState extends BaseState {
}
