/*
 * Singleton observable with three notify methods, for connect, error and disconnect. Each builds a
 * new event and dispatches it to every live MfStompServiceDelegate.
 */
package com.elmedor.appupdate;

public final class StompServiceObservable extends Observable2<MfStompServiceDelegate> {
    public static final StompServiceObservable INSTANCE = new StompServiceObservable();

    private StompServiceObservable() {
    }

    public final void notifyConnected() {
        notify(new StompConnectionEvent());
    }

    public final void notifyError() {
        notify(new StompErrorEvent());
    }

    public final void notifyDisconnected() {
        notify(new StompDisconnectionEvent());
    }
}
