// Stand-in for the messaging SDK's state-machine event (the evdedex SDK is served by no registry).
package com.elmedor;

/** An event handed to a state machine's current state, which it visits. */
public abstract class Event {
    private final String name;

    protected Event(String name) {
        this.name = name;
    }

    public abstract void accept(EventVisitor visitor);

    @Override
    public String toString() {
        return name;
    }
}
