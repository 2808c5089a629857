// Stand-in for the messaging SDK's socket event bus (the evdedex SDK is served by no registry):
// keeps each socket key's state and its listeners. No socket is opened here, so a key nobody set
// reads as CLOSED, and close moves a key to CLOSED and tells its listeners.
package com.elmedor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private final Map<String, ConnectionState> states = new ConcurrentHashMap<>();
    private final Map<String, List<DisconnectListener>> listeners = new ConcurrentHashMap<>();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public ConnectionState getState(String key) {
        ConnectionState state = states.get(key);
        return state != null ? state : ConnectionState.CLOSED;
    }

    public void addStateListener(String key, DisconnectListener listener) {
        listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void removeStateListener(String key, DisconnectListener listener) {
        List<DisconnectListener> list = listeners.get(key);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void close(String key) {
        states.put(key, ConnectionState.CLOSED);
        List<DisconnectListener> list = listeners.get(key);
        if (list != null) {
            for (DisconnectListener listener : list) {
                listener.onStateChanged(ConnectionState.CLOSED);
            }
        }
    }
}
