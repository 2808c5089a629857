/*
 * Holds one StateBox created with the holder and returns that same instance from every getState
 * call.
 */
package com.elmedor;

public final class StateHolder {
    private final StateBox state = new StateBox();

    public final StateBox getState() {
        return this.state;
    }
}
