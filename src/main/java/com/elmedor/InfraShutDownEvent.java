/*
 * Event named "ShutDownEvent" that carries a target EventHandler; accept casts any visitor to
 * BaseEventVisitor, so a visitor of another type throws ClassCastException.
 */
package com.elmedor;

/**
 * InfraShutDownEvent
 *
 * <p>Событие завершения работы, содержащее целевой {@link EventHandler}.
 */
public class InfraShutDownEvent extends Event {
    private EventHandler target;

    public InfraShutDownEvent(EventHandler target) {
        super("ShutDownEvent");
        this.target = target;
    }

    @Override
    public void accept(EventVisitor visitor) {
        ((BaseEventVisitor) visitor).visitShutDown(this);
    }

    public EventHandler getTarget() {
        return target;
    }
}
