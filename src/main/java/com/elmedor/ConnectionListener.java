/*
 * Callback contract reporting connection success with its state, disconnection details and errors.
 */
package com.elmedor;

public interface ConnectionListener {
    void onConnected(ConnectionState connectionState);
    void onDisconnected(String str, int i);
    void onError(String str);
}
