package com.elmedor;

public abstract class EventHandler {
    /**
     * Called once per dispatched event.
     */
    public abstract void handle(DispatchedEvent event);
}
