// Stand-in for the messaging SDK's socket state listener (the evdedex SDK is served by no registry).
package com.elmedor;

public interface DisconnectListener {
    void onStateChanged(ConnectionState state);

    void onDisconnected(String reason, int errorCode);
}
