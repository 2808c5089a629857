/*
 * Notification on StompServiceObservable.INSTANCE that calls onErrorReceived on each delegate it
 * reaches.
 */
package com.elmedor.appupdate;

public final class StompErrorEvent extends Observable2<MfStompServiceDelegate>.Notification2<MfStompServiceDelegate> {
    StompErrorEvent() {
        StompServiceObservable.INSTANCE.super();
    }

    @Override
    public void notifyDelegate(final MfStompServiceDelegate listener) {
        listener.onErrorReceived();
    }
}
