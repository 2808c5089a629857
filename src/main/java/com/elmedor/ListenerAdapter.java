/*
 * Adapts a ConnectionEventListener to the ConnectionEventHandler interface by forwarding each
 * event unchanged to onEvent.
 */
package com.elmedor;

final class ListenerAdapter implements ConnectionEventHandler {
    private final ConnectionEventListener listener;

    public ListenerAdapter(ConnectionEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void handle(ConnectionEvent connectionEvent) {
        this.listener.onEvent(connectionEvent);
    }
}
