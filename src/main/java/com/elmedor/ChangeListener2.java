package com.elmedor;

/**
 * Callbacks for the begin, update, end and reset of a state change.
 */
public interface ChangeListener2 {
    void onBegin(yd7 state);

    void onEnd(yd7 state);

    void onReset();

    void onUpdate(y55 type, yd7 state);
}
