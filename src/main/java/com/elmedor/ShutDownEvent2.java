package com.elmedor;

/**
 * ShutDownEvent2
 *
 * <p>Событие завершения работы, содержащее целевой {@link EventHandler}.
 */
public class ShutDownEvent2 extends Event {
    private EventHandler target;

    public ShutDownEvent2(EventHandler target) {
        super("ShutDownEvent");
        this.target = target;
    }

    /**
     * Any visitor that is not a BaseEventVisitor causes a ClassCastException.
     */
    @Override
    public void accept(EventVisitor visitor) {
        ((BaseEventVisitor) visitor).visitShutDown(this);
    }

    public EventHandler getTarget() {
        return target;
    }
}
