/*
 * Implements onDisconnected as a no-op, so subclasses need not override it.
 */
package com.elmedor;

public abstract class AbstractDisconnectListener implements DisconnectListener {

    @Override
    public void onDisconnected(String reason, int errorCode) {
    }
}
