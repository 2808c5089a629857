/*
 * Turns STOMP lifecycle events into StompServiceObservable notifications and reconnect scheduling;
 * StompClientManager subscribes its INSTANCE to each new client's lifecycle stream. Notifications
 * are posted through App.sHandler rather than sent from the stream's thread. The retry counter
 * lives in StompClientManager, so it survives client rebuilds and is cleared only when a
 * connection opens.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import com.elmedor.casinog.App;
import com.elmedor.appupdate.StompServiceObservable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.naiksoftware.stomp.dto.LifecycleEvent;

final class LifecycleEventHandler extends Lambda implements Function1 {
    public static final LifecycleEventHandler INSTANCE = new LifecycleEventHandler();

    LifecycleEventHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        handleLifecycleEvent((LifecycleEvent) obj);
        return Unit.INSTANCE;
    }

    private static void postError() {
        StompServiceObservable.INSTANCE.notifyError();
    }

    private static void postDisconnected() {
        StompServiceObservable.INSTANCE.notifyDisconnected();
    }

    private static void reconnect() {
        StompClientManager.connectVia(StompClientManager.INSTANCE);
    }

    private static void postConnected() {
        StompServiceObservable.INSTANCE.notifyConnected();
    }

    public final void handleLifecycleEvent(LifecycleEvent lifecycleEvent) {
        LifecycleEvent.Type type = lifecycleEvent.getType();
        if (type == null) {
            return;
        }
        switch (type) {
            case OPENED:
                StompClientManager.logVia(StompClientManager.INSTANCE, "Connection opened");
                App.sHandler.post(() -> postConnected());
                // Resetting on every successful open gives the next run of errors a fresh budget;
                // after two failed retries and an open, the count is back to 0.
                StompClientManager.setReconnectAttempts(0);
                return;
            case ERROR:
                StompClientManager.logVia(StompClientManager.INSTANCE, "connection error: " + lifecycleEvent.getException());
                App.sHandler.post(() -> postError());
                // Retries up to five times, two seconds after each error
                if (StompClientManager.getReconnectAttempts() < 5) {
                    // With the count at 4, one more retry is scheduled and the count becomes 5,
                    // after which errors only log and notify until an open.
                    StompClientManager.setReconnectAttempts(StompClientManager.getReconnectAttempts() + 1);
                    // The delayed call reaches connectStomp, which does nothing if the client is
                    // already connecting or connected.
                    App.sHandler.postDelayed(() -> reconnect(), 2000L);
                }
                // This runs on every error, even after the retry budget is spent, so a
                // ResumeConfigDelegate can rebuild the client when the connection resumes.
                StompClientManager.ensureDelegateOf(StompClientManager.INSTANCE);
                return;
            case CLOSED:
                StompClientManager.logVia(StompClientManager.INSTANCE, "Connection closed");
                App.sHandler.post(() -> postDisconnected());
                return;
            case FAILED_SERVER_HEARTBEAT:
                // A missed server heartbeat is only logged; it triggers no notification and no
                // retry.
                StompClientManager.logVia(StompClientManager.INSTANCE, "Failed server heartbeat");
                return;
            default:
                return;
        }
    }
}
