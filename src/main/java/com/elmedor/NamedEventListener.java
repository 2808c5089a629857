package com.elmedor;

public interface NamedEventListener {
    /**
     * Receives a single event by name, together with its arguments.
     */
    void onEvent(String eventName, EventArgs payload);
}
