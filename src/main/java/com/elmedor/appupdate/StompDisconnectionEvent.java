/*
 * Notification on StompServiceObservable.INSTANCE that calls onDisconnected on each delegate it
 * reaches.
 */
package com.elmedor.appupdate;

public final class StompDisconnectionEvent extends Observable2<MfStompServiceDelegate>.Notification2<MfStompServiceDelegate> {
    StompDisconnectionEvent() {
        StompServiceObservable.INSTANCE.super();
    }

    @Override
    public void notifyDelegate(final MfStompServiceDelegate listener) {
        listener.onDisconnected();
    }
}
