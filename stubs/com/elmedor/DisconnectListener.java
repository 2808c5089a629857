// Stand-in for the messaging SDK's socket disconnect listener (the evdedex SDK is served by no registry).
package com.elmedor;

public interface DisconnectListener {
    void onDisconnected(String reason, int errorCode);
}
