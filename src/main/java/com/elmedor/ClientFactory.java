package com.elmedor;

public abstract class ClientFactory {
    /**
     * Builds a ConfigHolder whose only configured field is the given state.
     */
    public static final ConfigHolder create(ClientSettings.State state) {
        return new ConfigHolder.Builder().setState(state).build();
    }
}
