package com.elmedor;

public abstract class EventHandler {
    /**
     * Does its work, then tells the listener it is done.
     */
    public abstract void handle(CompletionListener listener);
}
