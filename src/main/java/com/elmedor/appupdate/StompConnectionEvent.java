/*
 * Notification on StompServiceObservable.INSTANCE that calls onConnected on each delegate it
 * reaches.
 */
package com.elmedor.appupdate;

public final class StompConnectionEvent extends Observable2<MfStompServiceDelegate>.Notification2<MfStompServiceDelegate> {
    StompConnectionEvent() {
        StompServiceObservable.INSTANCE.super();
    }

    @Override
    public void notifyDelegate(final MfStompServiceDelegate listener) {
        listener.onConnected();
    }
}
